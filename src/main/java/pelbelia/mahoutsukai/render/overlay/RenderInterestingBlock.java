/*
 * Outlines a block stored on the player's mahou data with a light-blue box of lines while the
 * player has the interesting-block effect. interestingBlockOverlay turns the stored block position
 * into a unit box relative to the camera. renderBox then emits the box's twelve edges into a line
 * render type and passes that type to RenderUtils to end the batch.
 */
package pelbelia.mahoutsukai.render.overlay;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.dataattachments.mahou.IMahou;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class RenderInterestingBlock {
    public static void interestingBlockOverlay(PoseStack matrix, float partialTicks){
        Player player = Minecraft.getInstance().player;
        IMahou mahou = Utils.getPlayerMahou(player);
        // Draws nothing unless there is a player, the effect is active, and a block position is
        // stored.
        if(player != null && EffectUtil.hasBuff(player, ModEffects.INTERESTING_BLOCK) && mahou != null && mahou.getFamiliarInterestingBlock() != null){
            int sX = mahou.getFamiliarInterestingBlock().getX();
            int sY = mahou.getFamiliarInterestingBlock().getY();
            int sZ = mahou.getFamiliarInterestingBlock().getZ();
            Vec3 proj = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
            matrix.pushPose();
            // Shifting the pose by the negative camera position lets world coordinates be passed
            // as they are. For a block at (10,64,-5) with the camera at (10.5,65.6,-3), the box's
            // near corner ends up at (-0.5,-1.6,-2) from the eye.
            matrix.translate(-proj.x,-proj.y,-proj.z);
            // The box covers the whole block, from its corner to one block further on each axis,
            // in opaque light blue.
            renderBox(matrix,null,sX,sY,sZ,sX+1,sY+1,sZ+1, 91, 209, 252, 255);
            matrix.popPose();
        }
    }

    /**
     * Emits 24 vertices as 12 line pairs, one per box edge, each with a normal for the line
     * shader. A null buffer falls back to the client's main buffer source.
     */
    public static void renderBox(PoseStack stack, MultiBufferSource buffer, float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a) {
        // Lines are 3 wide, and the type is wrapped by wrapNoDepthLayer.
        RenderType rtype = MahoujinRenderType.wrapNoDepthLayer(MahoujinRenderType.createLinesRenderType(3.0, 0));

        Matrix4f m = stack.last().pose();
        buffer = buffer == null? Minecraft.getInstance().renderBuffers().bufferSource() : buffer;
        VertexConsumer bb = buffer.getBuffer(rtype);
        // The first three pairs are the edges leaving the (x1,y1,z1) corner along x, y and z; the
        // remaining pairs cover the nine other edges.
        bb.addVertex(m,x1, y1, z1).setColor(r, g, b, a).setNormal( 1.0F, 0.0F, 0.0F);
        bb.addVertex(m,x2, y1, z1).setColor(r, g, b, a).setNormal( 1.0F, 0.0F, 0.0F);

        bb.addVertex(m,x1, y1, z1).setColor(r, g, b, a).setNormal( 0.0F, 1.0F, 0.0F);
        bb.addVertex(m,x1, y2, z1).setColor(r, g, b, a).setNormal( 0.0F, 1.0F, 0.0F);

        bb.addVertex(m,x1, y1, z1).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, 1.0F);
        bb.addVertex(m,x1, y1, z2).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, 1.0F);

        bb.addVertex(m,x2, y1, z1).setColor(r, g, b, a).setNormal( 0.0F, 1.0F, 0.0F);
        bb.addVertex(m,x2, y2, z1).setColor(r, g, b, a).setNormal( 0.0F, 1.0F, 0.0F);

        bb.addVertex(m,x2, y2, z1).setColor(r, g, b, a).setNormal(-1.0F, 0.0F, 0.0F);
        bb.addVertex(m,x1, y2, z1).setColor(r, g, b, a).setNormal(-1.0F, 0.0F, 0.0F);

        bb.addVertex(m,x1, y2, z1).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, 1.0F);
        bb.addVertex(m,x1, y2, z2).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, 1.0F);

        bb.addVertex(m,x1, y2, z2).setColor(r, g, b, a).setNormal( 0.0F, -1.0F, 0.0F);
        bb.addVertex(m,x1, y1, z2).setColor(r, g, b, a).setNormal( 0.0F, -1.0F, 0.0F);

        bb.addVertex(m,x1, y1, z2).setColor(r, g, b, a).setNormal( 1.0F, 0.0F, 0.0F);
        bb.addVertex(m,x2, y1, z2).setColor(r, g, b, a).setNormal( 1.0F, 0.0F, 0.0F);

        bb.addVertex(m,x2, y1, z2).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, -1.0F);
        bb.addVertex(m,x2, y1, z1).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, -1.0F);

        bb.addVertex(m,x1, y2, z2).setColor(r, g, b, a).setNormal( 1.0F, 0.0F, 0.0F);
        bb.addVertex(m,x2, y2, z2).setColor(r, g, b, a).setNormal( 1.0F, 0.0F, 0.0F);

        bb.addVertex(m,x2, y1, z2).setColor(r, g, b, a).setNormal( 0.0F, 1.0F, 0.0F);
        bb.addVertex(m,x2, y2, z2).setColor(r, g, b, a).setNormal( 0.0F, 1.0F, 0.0F);

        bb.addVertex(m,x2, y2, z1).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, 1.0F);
        bb.addVertex(m,x2, y2, z2).setColor(r, g, b, a).setNormal( 0.0F, 0.0F, 1.0F);
        // Runs only after all 24 vertices are added, so the whole box goes into the same batch.
        RenderUtils.conditionalBatchEnder(rtype,buffer);
    }
}
