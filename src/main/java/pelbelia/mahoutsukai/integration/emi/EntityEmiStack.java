/*
 * Wraps a live Entity as an EMI stack so it can sit in recipe views and the index, drawn as a
 * small rotated 3D model rather than an item icon. Both EMI render entry points forward to the
 * five-argument render. That method sets the translation, scale and tilt on the pose stack, then
 * renderEntityInInventoryFollowsAngle picks a scale from the entity's bounding-box height, and
 * renderEntityInInventory draws it through the game's entity render dispatcher. Identity and
 * equality rest only on the ResourceLocation id, since getItemStack is empty and getKey is the
 * same for every instance. The tooltip shows the entity name and then the owning mod's display
 * name.
 */
package pelbelia.mahoutsukai.integration.emi;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.emi.emi.api.render.EmiRenderable;
import dev.emi.emi.api.stack.EmiStack;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

import org.apache.commons.lang3.text.WordUtils;
import org.joml.Quaternionf;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.render.RenderUtils;

public class EntityEmiStack extends EmiStack implements EmiRenderable {
    public ResourceLocation loc;
    public Component name;
    /**
     * copy passes this same instance on, so a stack and its copies render the one entity object.
     */
    Entity entity;


    public EntityEmiStack(ResourceLocation loc, Entity entity) {
        this.loc = loc;
        // The name is read once here, so a later rename of the entity does not reach the tooltip.
        this.name = entity.getName();
        this.entity = entity;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int x, int y, float partialTick) {
        this.render(guiGraphics, x, y, guiGraphics.pose(), this.entity);
    }

    @Override
    public void render(GuiGraphics draw, int x, int y, float delta, int flags) {
        this.render(draw, x, y, draw.pose(), this.entity);
    }

    @Override
    public EmiStack copy() {
        return new EntityEmiStack(this.loc, this.entity);
    }

    @Override
    public boolean isEmpty() {
        // Because this is always false, getTooltip always builds both lines.
        return false;
    }

    @Override
    public DataComponentPatch getComponentChanges() {
        return DataComponentPatch.EMPTY;
    }

    @Override
    public Object getKey() {
        // Every EntityEmiStack returns this same key, so the key cannot tell two of them apart;
        // only getId and isEqual can.
        return ModBlocks.mahoujinBlockItem;
    }

    @Override
    public ResourceLocation getId() {
        return this.loc;
    }

    @Override
    public ItemStack getItemStack() {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean isEqual(EmiStack stack) {
        // Only ids are compared, so any EmiStack with the same id counts as equal, even if it
        // wraps a different entity.
        return stack.getId().equals(this.getId());
    }

    @Override
    public List<ClientTooltipComponent> getTooltip() {
        List<ClientTooltipComponent> list = Lists.newArrayList();
        if(!this.isEmpty()){
            // Example: namespace "my_mod" with no matching mod container gives "My Mod".
            String mod = getModName(getId().getNamespace());
            list.add(new ClientTextTooltip(Component.literal(mod).withStyle(ChatFormatting.BLUE, ChatFormatting.ITALIC).getVisualOrderText()));
            // The mod line was added first; addFirst puts the name at index 0, so the final order
            // is name, then mod.
            list.addFirst(new ClientTextTooltip(getName().getVisualOrderText()));
        }
        return list;
    }

    // display name of the mod owning the namespace, falling back to the capitalized namespace
    public String getModName(String namespace) {
        // The "c" namespace is answered directly, without looking in the mod list.
        if (namespace.equals("c")) {
            return "Common";
        }

        // also try the namespace with '_' replaced by '-'
        Optional<? extends ModContainer> container = ModList.get().getModContainerById(namespace);
        if (container.isPresent()) {
            return container.get().getModInfo().getDisplayName();
        }
        container = ModList.get().getModContainerById(namespace.replace('_', '-'));
        if (container.isPresent()) {
            return container.get().getModInfo().getDisplayName();
        }

        // capitalizeFully also lowercases the rest of each word, so "MY_MOD" becomes "My Mod".
        return WordUtils.capitalizeFully(namespace.replace('_', ' '));
    }

    @Override
    public List<Component> getTooltipText() {
        return List.of(getName());
    }

    @Override
    public Component getName() {
        return this.name;
    }


    public void render(GuiGraphics guiGraphics, int x, int y, PoseStack matrices, Entity entity) {

        // Both callers pass guiGraphics.pose() as matrices, so the scale calls on
        // guiGraphics.pose() below act on this same stack, inside this push/pop pair.
        matrices.pushPose();
        matrices.translate(-0.5f, -0.5f, 2.5f);
        matrices.translate(x + 8, y + 14, 0.0f);
        // The negative y scale flips the model upright, because GUI y grows downward; with the
        // next line, one block spans 16 * 0.75 = 12 pixels.
        guiGraphics.pose().scale(16f, -16f, 16f);
        guiGraphics.pose().scale(0.75f, 0.75f, 0.75f);
        // A 30 degree tilt about X and then -45 degrees about Y give the angled three-quarter
        // view.
        RenderUtils.rotateQ(30.0f, 1f, 0f, 0f, matrices);
        RenderUtils.rotateQ(-45.0f, 0f, 1f, 0f, matrices);
        renderEntityInInventoryFollowsAngle(guiGraphics, 1, entity);
        matrices.popPose();
    }

    public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int pBboxSize, Entity pEntity) {
        // Both quaternions start as identity, so pose stays identity after the multiply and adds
        // no rotation beyond what render already applied.
        Quaternionf pose = new Quaternionf();
        Quaternionf cameraOrientation = new Quaternionf();
        pose.mul(cameraOrientation);

        // The bounding-box size is 1, so the scale is 1 / height, capped at 1: an entity 2.0 tall
        // gets 0.5, while one 0.5 tall would get 2.0 and is held to 1.0.
        float scale = pBboxSize / pEntity.getBbHeight();
        if(scale>1.0){
            scale = 1.0f;
        }
        renderEntityInInventory(guiGraphics, scale, pose, cameraOrientation, pEntity);
    }

    public static void renderEntityInInventory(GuiGraphics pGuiGraphics, float pScale, Quaternionf pPose, @Nullable Quaternionf pCameraOrientation, Entity pEntity) {
        pGuiGraphics.pose().pushPose();
        pGuiGraphics.pose().scale(pScale, pScale, pScale);
        pGuiGraphics.pose().mulPose(pPose);
        Lighting.setupForEntityInInventory();

        EntityRenderDispatcher entityrenderdispatcher = Minecraft.getInstance().getEntityRenderDispatcher();

        if (pCameraOrientation != null) {
            // conjugate writes into a new quaternion and leaves the argument unchanged; with the
            // identity input this comes down to a half turn about Y.
            entityrenderdispatcher.overrideCameraOrientation(pCameraOrientation.conjugate(new Quaternionf()).rotateY(3.1415927F));
        }

        // Shadows are turned off only for this draw and turned back on after the flush.
        entityrenderdispatcher.setRenderShadow(false);
        RenderSystem.runAsFancy(() -> {
            // The entity is drawn at the pose origin with yaw 0 and partial tick 1.0.
            entityrenderdispatcher.render(pEntity, 0.0, 0.0, 0.0, 0.0F, 1.0F, pGuiGraphics.pose(), pGuiGraphics.bufferSource(), 15728880);
        });
        // Flushing draws the buffered geometry now, while this lighting and the shadow setting are
        // still in force.
        pGuiGraphics.flush();
        entityrenderdispatcher.setRenderShadow(true);
        pGuiGraphics.pose().popPose();
        // Puts back the lighting used for 3D item icons once the entity has been drawn.
        Lighting.setupFor3DItems();
    }
}
