/*
 * Draws a mystic code item as its base model plus a flat magic-circle quad and two rings spinning
 * in opposite directions, tinted by the colour code read from the stack. The spin angle comes from
 * the client tick counter times the configured ring speed, so every copy on screen turns in step.
 * renderMysticCode is static so other item renderers can reuse it with their own model. In GUI
 * contexts only the base model appears.
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.mysticcode.MysticCode;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderBaseItem;
import pelbelia.mahoutsukai.render.RenderUtils;

public class MysticCodeRenderer extends BlockEntityWithoutLevelRenderer {
	/**
	 * Texture drawn on the flat circle quad.
	 */
	private static final ResourceLocation mahoujin = ResourceLocation.fromNamespaceAndPath("mahoutsukai", "textures/block/mahoujin_casting.png");

	public MysticCodeRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
		super(dispatcher, modelSet);
	}
	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext transform, PoseStack matrix, MultiBufferSource buffer, int light, int overlay){
		renderMysticCode(RenderBaseItem.mysticCode, stack, transform, matrix, buffer, light, overlay);
	}

	public static void renderMysticCode(ModelResourceLocation model, ItemStack stack, ItemDisplayContext transform, PoseStack matrix, MultiBufferSource buffer, int light, int overlay){
		float offsetx = 0.0f;
		float offsety = 0.0f;
		float offsetz = 0.0f;
		// Default tint as 0–255 components, scaled to 0–1 further down; alpha is already in 0–1.
		float r = 230f;
		float g = 40f;
		float b = 40f;
		float a = 1.0f;
		float rotation = 0f;
		float yaw = 0.0f;
		float pitch = 90.0f;
		float speed = (float) MTConfig.MYSTIC_CODE_RING_SPEED;
		float ring = 90f;
		float size = 1.0f;
		// Drawn before pushPose, so the base model is unaffected by the translate and rotations
		// that follow.
		RenderBaseItem.render(stack, matrix, buffer, light, overlay, model);
		matrix.pushPose();
		float pull;
		pull = ClientHandler.clientTickCounter;
		rotation += pull*speed;
		// Worked example: tick 100 and speed 2 give rotation 200 and secondrotation 160. When the
		// angle is a whole multiple of 360, secondrotation starts at 360 and the modulo below
		// brings it to 0.
		float secondrotation = (360 - (pull*speed % 360f));
		rotation %= 360;
		secondrotation %= 360;
		// Moves the pivot to x 0.5, y 0.5, then applies yaw, a 90-degree pitch about x and the
		// spin, in that order.
		matrix.translate(offsetx + 0.5, offsety + 0.5,  offsetz);
		RenderUtils.rotateQ(yaw, 0f, 1f, 0f, matrix);
		RenderUtils.rotateQ(pitch, 1f, 0f, 0f, matrix);
		RenderUtils.rotateQ(rotation, 0f, 1f, 0f, matrix);
		int lightmapX = 240;
		int lightmapY = 240;
		int color = 0;
		Item item = stack.getItem();
		if(item instanceof MysticCode mcode){
			color = mcode.getColor(stack);
			// Code 0, and any item that is not a MysticCode, keep the default tint. Codes 1, 2 and
			// any unlisted value share the same RGB. Code 8 also keeps the default but hides the
			// circle quad.
			if(color != 0){
				if(color == 1){
					r = 255f; g = 82f; b = 168f;
				} else if(color == 2){
					r = 255f; g = 82f; b = 168f;
				} else if(color == 3){
					r = 96f; g = 240f; b = 222f;
				} else if(color == 4){
					r = 100f; g = 227f; b = 100f;
				} else if(color == 5){
					r = 255f; g = 199f; b = 60f;
				} else if(color == 6){
					r = 125f; g = 92f; b = 247f;
				} else if(color == 7){
					r = 255f; g = 109f; b = 36f;
				} else if(color == 8){
					// keeps the default colour; the circle quad is skipped below
				} else if(color == 9){
					r = 76.5f; g = 204f; b = 255f;
				} else {
					r = 255f; g = 82f; b = 168f;
				}
			}
		}
		// Scales to 0–1 for setColor; for example the default 230 becomes about 0.902.
		r /= 255.0f; g/=255.0f; b /= 255.0f;
		float scale = 0.9f;
		// Outside the GUI only; the circle and both rings are skipped in inventory slots.
		if(transform != ItemDisplayContext.GUI) {
			RenderType t1 = MahoujinRenderType.createMahoujinRenderType(mahoujin, 0, false);
			VertexConsumer bb = buffer.getBuffer(t1);
			Matrix4f m = matrix.last().pose();
			if (color != 8) {
				// Half-width 0.5*size*scale = 0.45, so the quad is 0.9 units square, with UVs
				// spanning the whole texture and lightmap 240 on both axes.
				bb.addVertex(m, -0.5f* size*scale, 0.0f, -0.5f* size*scale).setColor(r, g, b, a).setUv(0, 0).setUv2(lightmapX, lightmapY);
				bb.addVertex(m, -0.5f* size*scale, 0.0f, 0.5f* size*scale).setColor(r, g, b, a).setUv(0, 1).setUv2(lightmapX, lightmapY);
				bb.addVertex(m, 0.5f* size*scale, 0.0f, 0.5f* size*scale).setColor(r, g, b, a).setUv(1, 1).setUv2(lightmapX, lightmapY);
				bb.addVertex(m, 0.5f* size*scale, 0.0f, -0.5f* size*scale).setColor(r, g, b, a).setUv(1, 0).setUv2(lightmapX, lightmapY);
			}

			// rings:
			RenderUtils.rotateQ(rotation, 0f, -1f, 0f, matrix);
			RenderUtils.rotateQ(secondrotation, 0f, 1f, 0f, matrix);
			RenderType t2 = RenderUtils.renderRing(matrix, buffer, 0.5, ring,  size / 5.0f, 0.08f, 48, lightmapX, lightmapY, r, g, b, a, 0, transform);
			// Reverses that swap, so the outer ring at 0.7 follows the quad's spin.
			RenderUtils.rotateQ(secondrotation, 0f, -1f, 0f, matrix);
			RenderUtils.rotateQ(rotation, 0f, 1f, 0f, matrix);
			RenderType t3 = RenderUtils.renderRing(matrix, buffer, 0.7, ring,  size / 5.0f, 0.08f, 48, lightmapX, lightmapY, r, g, b, a, 1, transform);
			// Each of the three render types goes to conditionalBatchEnder only after all geometry
			// has been queued.
			RenderUtils.conditionalBatchEnder(t1, buffer);
			RenderUtils.conditionalBatchEnder(t2, buffer);
			RenderUtils.conditionalBatchEnder(t3, buffer);
		}


		// Matches the pushPose before the GUI check, so the stack stays balanced in every context
		// and no transform leaks into later item renders.
		matrix.popPose();
	}

}
