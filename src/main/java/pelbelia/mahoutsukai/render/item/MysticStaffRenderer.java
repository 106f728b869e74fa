/*
 * Draws the mystic staff model full-bright, then two small tumbling rings and a pair of nested
 * spheres near the staff's tip. Every angle comes from the client tick counter, wrapped to 0–359,
 * or 0 when no level is loaded. Each ring is built inside its own push/pop so its tumble doesn't
 * affect the other ring or the spheres. The outer push/pop keeps the translate to the tip from
 * reaching later renders. The display context is passed straight to RenderUtils, with no GUI skip
 * at this level.
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.render.RenderBaseItem;
import pelbelia.mahoutsukai.render.RenderUtils;

public class MysticStaffRenderer extends BlockEntityWithoutLevelRenderer {

    public MysticStaffRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }
    @Override
    public void renderByItem(ItemStack itemStackIn, ItemDisplayContext transform, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
        matrix.pushPose();
        // Light is fixed at 240 instead of the incoming value, so the staff ignores world
        // lighting.
        RenderBaseItem.render(itemStackIn, matrix, buffer, 240, overlay, RenderBaseItem.mystic_staff, true);
        float offsetx = 0.25f;
        float offsety = 0.75f;
        float offsetz = 0.5f;
        float r = 1f;
        float g = 0.2f;
        float b = 0.2f;
        float a = 1.0f;
        float r2 = 1f;
        float g2 = 0.2f;
        float b2 = 0.2f;
        float a2 = 0.2f;
        float rr = 1f;
        float gr = 0.47f;
        float br = 0.22f;
        float rotation = 0f;
        float yaw = 90.0f;
        float pitch = -45.0f;
        double speed = MTConfig.POWER_CONSOLIDATION_CALIBURN_RING_SPEED;
        float ring = 90f;
        float size = 0.06f;
        // Wrapping keeps pull at 359 or below, so the 4× tumble stays under 1440 degrees; with no
        // level loaded everything is drawn at its rest pose.
        float pull = Minecraft.getInstance().level != null ? ClientHandler.clientTickCounter % 360 : 0f;
        rotation += pull*speed;
        // Example: pull 100 and speed 3 give rotation 300 and secondrotation 60.
        float secondrotation = (float) (360 - (pull*speed % 360.0));
        rotation %= 360;
        secondrotation %= 360;
        // Moves to the tip point (0.25, 0.75, 0.5); both rings and the spheres are placed relative
        // to it.
        matrix.translate(offsetx , offsety,  offsetz);
        int lightmapX = 240;
        int lightmapY = 240;
        matrix.pushPose();
        // Ring 1 gets an extra 90-degree turn about z and then tumbles at 4× pull about x and z,
        // before being moved by (0.75, -0.75, 0) in that tumbling frame.
        RenderUtils.rotateQ(90f, 0f, 0f, 1f, matrix);
        RenderUtils.rotateQ(pull*4, 1f, 0f, 0f, matrix);
        RenderUtils.rotateQ(pull*4, 0f, 0f, 1f, matrix);
        matrix.translate(1.0f-offsetx,-offsety,0);
        RenderUtils.rotateQ(yaw, 0f, 1f, 0f, matrix);
        RenderUtils.rotateQ(pitch, 1f, 0f, 0f, matrix);
        RenderUtils.rotateQ(rotation, 0f, 1f, 0f, matrix);
        // Same arguments as ring 2, so the two rings differ only in their tumble.
        RenderUtils.renderRing(matrix, buffer, 1.074f, 90f, size * 1.3f, 0.015f, 48, lightmapX, lightmapY, rr, gr, br, a, 0, transform);
        matrix.popPose();

        // Ring 2
        matrix.pushPose();
        // Ring 2 tumbles at half the rate of ring 1 and has no initial 90-degree turn.
        RenderUtils.rotateQ(pull*2, 1f, 0f, 0f, matrix);
        RenderUtils.rotateQ(pull*2, 0f, 0f, 1f, matrix);
        matrix.translate(1.0f-offsetx,-offsety,0);
        RenderUtils.rotateQ(yaw, 0f, 1f, 0f, matrix);
        RenderUtils.rotateQ(pitch, 1f, 0f, 0f, matrix);
        RenderUtils.rotateQ(rotation, 0f, 1f, 0f, matrix);
        RenderUtils.renderRing(matrix, buffer, 1.074f, 90f, size * 1.3f, 0.015f, 48, lightmapX, lightmapY, rr, gr, br, a, 0, transform);
        matrix.popPose();
        // An opaque sphere at size 0.06 and a 1.2× copy at alpha 0.2 form a core with a faint
        // shell; drawn outside both ring pushes, they don't tumble.
        RenderUtils.renderSphere(matrix, buffer, size, 20, lightmapX, lightmapY, r, g, b, a, transform);
        RenderUtils.renderSphere(matrix, buffer, size * 1.2f, 20, lightmapX, lightmapY, r2, g2, b2, a2, transform);

        // Closes the pushPose taken before the model was drawn.
        matrix.popPose();
    }

}
