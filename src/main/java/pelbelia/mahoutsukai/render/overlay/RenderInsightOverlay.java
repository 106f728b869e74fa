/*
 * Draws a client-side HUD overlay with three panels around the screen centre: an item grid to the
 * right, an effect icon grid to the left, and a main-hand item name with its enchantments below.
 * insightCounters moves one progress counter per panel by one step toward its maximum while that
 * panel's condition holds, and back toward zero otherwise. insightOverlay reads those counters to
 * slide and fade each panel's background, and draws the panel's contents only once its counter is
 * at the maximum. The static lists, main-hand index and flags are read here but never filled. The
 * last* sizes let a panel keep fading out after its list has emptied.
 */
package pelbelia.mahoutsukai.render.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.render.shader.ModShaders;
import pelbelia.mahoutsukai.util.EffectUtil;

public class RenderInsightOverlay {

    public static ArrayList<ItemStack> inventory = new ArrayList<>();
    public static ArrayList<MobEffectInstance> effects = new ArrayList<>();
    /**
     * Index into inventory of the main-hand stack; any negative value means there is none, which
     * hides the main-hand panel.
     */
    public static int mainhandindex = -1;
    public static ResourceLocation insight = ResourceLocation.fromNamespaceAndPath("mahoutsukai","textures/gui/insight.png");
    /**
     * Each progress counter stays within 0..its max and serves as both the slide offset in pixels
     * and the alpha numerator.
     */
    public static int invprogress = 0;
    public static int maxinvprogress = 10;
    public static int effectsprogress = 0;
    public static int maxeffectsprogress = 10;
    public static int mainhandprogress = 0;
    public static int maxmainhandprogress = 10;
    public static int entityId = -1;
    public static boolean hasTarget = false;
    /**
     * When set, hides the effects and main-hand panels; the inventory panel ignores it.
     */
    public static boolean block = false;


    /**
     * Sizes from the last frame a panel had content, reused while the panel fades out with an
     * empty list.
     */
    public static int lastinvwidth = 0;
    public static int lastinvheight = 0;
    public static int lasteffectswidth = 0;
    public static int lasteffectsheight = 0;
    public static int lastmainhandwidth = 0;
    public static int lastmainhandheight = 0;

    /**
     * Meant to run once per step: each counter rises by one while its condition holds and falls by
     * one otherwise, so with a max of 10 a panel needs ten calls to open fully and ten to close.
     */
    public static void insightCounters(){
        boolean hasInsight = EffectUtil.hasBuff(Minecraft.getInstance().player, ModEffects.INSIGHT);

        if(hasInsight && hasTarget && inventory.size() > 0) {
            if (invprogress < maxinvprogress)
                ++invprogress;
        } else if (invprogress > 0)
            --invprogress;

        if(hasInsight && hasTarget && effects.size() > 0 && !block){
            if (effectsprogress < maxeffectsprogress)
                ++effectsprogress;
        } else if (effectsprogress > 0)
            --effectsprogress;

        // Only a non-negative index is checked here; renderMainHandTab also checks that the index
        // is below inventory.size() before reading the stack.
        if(hasInsight && hasTarget && inventory.size() > 0 && !block && mainhandindex >= 0){
            if(mainhandprogress < maxmainhandprogress)
                ++mainhandprogress;
        } else if (mainhandprogress > 0)
            --mainhandprogress;
    }

    /**
     * Any exception from the three tabs is caught, so blending is always disabled and the pushed
     * pose is always popped.
     */
    public static void insightOverlay(GuiGraphics graphics){
        boolean hasInsight = EffectUtil.hasBuff(Minecraft.getInstance().player, ModEffects.INSIGHT);

        graphics.pose().pushPose();
        try {
            renderInventoryTab(graphics, hasInsight);
            renderEffectsTab(graphics, hasInsight);
            renderMainHandTab(graphics, hasInsight);
        } catch (Exception e){

        }
        RenderSystem.disableBlend();
        graphics.pose().popPose();
    }

    public static void renderMainHandTab(GuiGraphics graphics, boolean hasInsight){
        PoseStack matrix = graphics.pose();
        // The panel sits 32 pixels below the screen centre, shifted by the configured offsets.
        int y = RenderInsightOverlay.getScaledHeight()/2  + 32 + MTConfig.INSIGHT_BOTTOM_Y;
        int x = RenderInsightOverlay.getScaledWidth()/2 + MTConfig.INSIGHT_BOTTOM_X;
        int w = x/2;
        int hinv = 0;
        int yoff = Minecraft.getInstance().font.lineHeight;
        int xbuffer = 4;
        int ybuffer = 2;
        // text drawings
        ArrayList<String> enchanted = new ArrayList<>();
        String name = null;
        if(mainhandprogress > 0 && !block) {
            RenderUtils.bindTexture(insight);
            // Draws the background at the remembered size when the index falls outside the
            // inventory list, and skips the text in that case because name stays null.
            if(inventory.size() > 0 && inventory.size() > mainhandindex && mainhandindex >= 0) {
                ItemStack stack = inventory.get(mainhandindex);
                name = stack.getHoverName().getString();
                // The enchantment registry lookup comes from the client level, so this needs a
                // loaded level.
                ItemEnchantments enchants = stack.getItem().getAllEnchantments(stack, Minecraft.getInstance().level.registryAccess().lookup(Registries.ENCHANTMENT).get());
                Set<Holder<Enchantment>> m = enchants.keySet();
                int maxw = -1;
                int h = 0;
                for (var e : m) {
                    String n = Enchantment.getFullname(e, enchants.getLevel(e)).getString();
                    maxw = Math.max(Minecraft.getInstance().font.width(n), maxw);
                    enchanted.add(n);
                    ++h;
                }
                maxw = Math.max(Minecraft.getInstance().font.width(name), maxw);
                // The width is the widest line plus 32, so a 60-pixel-wide name gives a 92-pixel
                // panel.
                w = (maxw) + ( 8 * xbuffer );
                // Counts one row for the name plus one per enchantment, each lineHeight+4 tall,
                // plus 24. With a line height of 9 and two enchantments: 3*13+24 = 63.
                hinv = ((h+1) * (yoff + ybuffer + 2)) + (ybuffer * 12);
                lastmainhandheight = hinv;
                lastmainhandwidth = w;

                // The panel moves down one pixel per progress step. Its alpha is
                // progress/(1.3*max), which peaks near 0.77, and the last argument turns pixel
                // texture coordinates into UVs in units of 1/512.
                drawTexturedModalRect(matrix, x - w / 2, y + mainhandprogress, 130, 326, 252, 186, w, hinv, 100, 100, 1F, 1F, 1F, mainhandprogress / (1.3f * maxmainhandprogress), 0.001953125F);
            } else
                drawTexturedModalRect(matrix, x - lastmainhandwidth/2, y + mainhandprogress, 130,326,252,186,lastmainhandwidth, lastmainhandheight,100,100, 1F, 1F, 1F, mainhandprogress / (1.3f * maxmainhandprogress), 0.001953125F);
        }

        // Text appears only at full progress, after the background has finished sliding.
        if (hasInsight && mainhandprogress == maxmainhandprogress && name != null) {
            int sz = Minecraft.getInstance().font.width(name);
            // The name is centred on x in white with no shadow; 15728880 is the full-bright packed
            // light value.
            Minecraft.getInstance().font.drawInBatch(name, x-sz/2, y + ybuffer + mainhandprogress, 0xFFFFFF, false, matrix.last().pose(), graphics.bufferSource(), Font.DisplayMode.NORMAL, 0, 15728880);
            int m = 1;
            for(String s : enchanted){
                sz = Minecraft.getInstance().font.width(s);
                // Each enchantment goes one row (lineHeight+2) lower than the one before, in grey
                // with a shadow.
                Minecraft.getInstance().font.drawInBatch(s, x-sz/2, y + ybuffer + (yoff + ybuffer)*m++ + mainhandprogress, 0xBBBBBB, true, matrix.last().pose(), graphics.bufferSource(), Font.DisplayMode.NORMAL, 0, 15728880);
            }
        }
    }

    /**
     * The panel's right edge sits at x minus progress, so as it opens the panel slides left away
     * from the centre.
     */
    public static void renderEffectsTab(GuiGraphics graphics, boolean hasInsight){
        PoseStack matrix = graphics.pose();
        int y = RenderInsightOverlay.getScaledHeight()/2 + MTConfig.INSIGHT_LEFT_Y;
        int x = RenderInsightOverlay.getScaledWidth()/2 + MTConfig.INSIGHT_LEFT_X;
        int w = x/2;
        int hinv = 0;
        int xoff = 16;
        int yoff = 16;
        int rowlen = 9;
        int xbuffer = 2;
        int ybuffer = 2;
        // Rows of 9, rounded up: 10 effects give 2 rows.
        int numrows = (int) Math.ceil((float)effects.size() / rowlen);
        if(effectsprogress > 0 && !block) {
            RenderUtils.bindTexture(insight);
            if(effects.size() > 0) {
                // Width is 18 per column plus 12, and height is 18 per row plus 4; for 3 effects
                // that is 66 by 22.
                w = Math.min(effects.size(), rowlen) * (xoff + xbuffer) + (xbuffer * 6);
                hinv =  (numrows * (yoff + ybuffer)) + (ybuffer * 2);
                lasteffectsheight = hinv;
                lasteffectswidth = w;
                drawTexturedModalRect(matrix, x - w - effectsprogress, y - hinv / 2, 0,166,256, 180, w, hinv,100,100, 1F, 1F, 1F, effectsprogress / (1.3f * maxeffectsprogress),0.001953125F);
            } else
                drawTexturedModalRect(matrix, x - lasteffectswidth - effectsprogress, y - lasteffectsheight / 2, 0,166,256,180,lasteffectswidth, lasteffectsheight,100,100, 1F, 1F, 1F, effectsprogress / (1.3f * maxeffectsprogress),0.001953125F);
        }

        MobEffectTextureManager effectTextures = Minecraft.getInstance().getMobEffectTextures();
        if (hasInsight && effectsprogress == maxeffectsprogress) {
            // The index i also counts effects whose icon is hidden, so those slots stay blank
            // instead of closing up.
            for(int i = 0; i < effects.size(); ++i){
                if(effects.get(i).showIcon()) {
                    TextureAtlasSprite texsprite = effectTextures.get(effects.get(i).getEffect());
                    ResourceLocation sprite = texsprite.atlasLocation();
                    RenderUtils.bindTexture(sprite);
                    RenderSystem.setShaderColor(1F,1F,1F,1F);
                    // Icons step leftward from x-16 by 16 per column and down by 16 per row, each
                    // drawn 18 by 18 at depth -999.
                    graphics.blit(x-16-effectsprogress-(xoff*(i % rowlen))-xbuffer, y-hinv/2 + (i / rowlen)*yoff + ybuffer, -999, 18, 18, texsprite);
                }
            }
        }
    }

    /**
     * Mirrors the effects tab on the right of centre, sliding right by progress, with 16 pixels of
     * extra width instead of 12.
     */
    public static void renderInventoryTab(GuiGraphics graphics, boolean hasInsight){
        PoseStack matrix = graphics.pose();
        int y = RenderInsightOverlay.getScaledHeight()/2 + MTConfig.INSIGHT_RIGHT_Y;
        int x = RenderInsightOverlay.getScaledWidth()/2 + MTConfig.INSIGHT_RIGHT_X;
        int w = x/2;
        int hinv = 0;
        int xoff = 16;
        int yoff = 16;
        int rowlen = 9;
        int xbuffer = 2;
        int ybuffer = 2;
        int numrows = (int) Math.ceil((float)inventory.size() / rowlen);
        if(invprogress > 0) {
            RenderUtils.bindTexture(insight);
            if(inventory.size() > 0) {
                w = Math.min(inventory.size(), rowlen) * (xoff + xbuffer) + (xbuffer * 8);
                hinv = (numrows * (yoff + ybuffer)) + (ybuffer * 2);
                lastinvheight = hinv;
                lastinvwidth = w;
                drawTexturedModalRect(matrix, x + invprogress, y - hinv / 2, 256, 166, 256, 180, w, hinv, 100, 100, 1F, 1F, 1F, invprogress / (1.3f * maxinvprogress), 0.001953125F);
            } else {
                drawTexturedModalRect(matrix, x + invprogress, y - lastinvheight / 2, 256, 166, 256, 180, lastinvwidth, lastinvheight, 100, 100, 1F, 1F, 1F, invprogress / (1.3f * maxinvprogress), 0.001953125F);
            }
        }

        if (hasInsight && invprogress == maxinvprogress) {
            for(int i = 0; i < inventory.size(); ++i){
                matrix.pushPose();
                // Items fill a 16-pixel grid, nine per row, starting at the panel's left edge plus
                // 2.
                graphics.renderItem(inventory.get(i), x+invprogress+(xoff*(i % rowlen))+xbuffer, y-hinv/2 + (i / rowlen)*yoff + ybuffer);
                RenderSystem.disableBlend();
                matrix.popPose();
                matrix.pushPose();
                // Count text is drawn only for stacks of two or more.
                if(inventory.get(i).getCount() > 1){
                    graphics.renderItemDecorations(Minecraft.getInstance().font, inventory.get(i), x+invprogress+(xoff*(i % rowlen))+xbuffer, y-hinv/2 + (i / rowlen)*yoff + ybuffer, "" + inventory.get(i).getCount());
                }
                matrix.popPose();
            }
        }
    }

    /**
     * Draws one quad of size width by height at depth -999 with the passthrough shader. It samples
     * a tx2 by ty2 texel region starting at (textureX, textureY), scaled by f, tints it with
     * r,g,b,a, and uses lx,ly as the lightmap coordinates.
     */
    public static void drawTexturedModalRect(PoseStack matrix, int x, int y, int textureX, int textureY, int tx2, int ty2, int width, int height, int lx, int ly, float r, float g, float b, float a, float f)
    {
        matrix.pushPose();
        RenderSystem.enableBlend();
        // Standard alpha blending: 770 is source alpha and 771 is one minus source alpha.
        RenderSystem.blendFunc(770, 771);
        RenderSystem.setShader(() -> {
            return ModShaders.PASSTHROUGH_QUADS;
        });
        RenderSystem.setShaderColor(r, g, b, a);
        Tesselator tessellator = Tesselator.getInstance();
        BufferBuilder bufferbuilder = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP);
        float zLevel = -999f;
        // Vertices go bottom-left, bottom-right, top-right, top-left in GUI coordinates, where y
        // grows downward.
        bufferbuilder.addVertex(x + 0, y + height, zLevel).setColor(r, g, b, a).setUv(textureX * f, (textureY + ty2) * f).setUv2(lx, ly);
        bufferbuilder.addVertex(x + width, y + height, zLevel).setColor(r, g, b, a).setUv((textureX + tx2) * f, (textureY + ty2) * f).setUv2(lx, ly);
        bufferbuilder.addVertex(x + width, y + 0, zLevel).setColor(r, g, b, a).setUv((textureX + tx2) * f, (textureY + 0) * f).setUv2(lx, ly);
        bufferbuilder.addVertex(x + 0, y + 0, zLevel).setColor(r, g, b, a).setUv((textureX + 0) * f, (textureY + 0) * f).setUv2(lx, ly);
        RenderSystem.enableCull();
        BufferUploader.drawWithShader(bufferbuilder.buildOrThrow());
        matrix.popPose();
    }

    /**
     * Both sizes are in GUI-scaled pixels, the same units the panel offsets use.
     */
    public static int getScaledHeight() {
        return Minecraft.getInstance().getWindow().getGuiScaledHeight();
    }

    public static int getScaledWidth() {
        return Minecraft.getInstance().getWindow().getGuiScaledWidth();
    }
}
