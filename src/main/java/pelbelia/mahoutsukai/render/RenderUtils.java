package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class RenderUtils {
	/**
	 * The texture argument of renderRing indexes this, so it must be 0 or 1.
	 */
	private static final ResourceLocation[] RINGS = {
			ResourceLocation.fromNamespaceAndPath("mahoutsukai", "textures/misc/ring_0.png"),
			ResourceLocation.fromNamespaceAndPath("mahoutsukai", "textures/misc/ring_1.png")};
	private static final ResourceLocation WHITE = ResourceLocation.fromNamespaceAndPath("mahoutsukai", "textures/misc/white.png");
	// The corners of a quad, as steps along its two directions.
	private static final int[][] QUAD = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};

	/**
	 * The axis should be of unit length for the rotation to be exact.
	 */
	public static void rotateQ(float degrees, float x, float y, float z, PoseStack matrix) {
		matrix.mulPose(new Quaternionf().rotateAxis((float) Math.toRadians(degrees), x, y, z));
	}

	/**
	 * A ring around the pose's y axis: a band of the width from the radius out, raised by height,
	 * tilted up by angle degrees (0 lies flat, 90 stands upright), one quad per segment, with the
	 * ring texture of that index. In a GUI slot it is drawn without depth. Returns its render type.
	 */
	public static RenderType renderRing(PoseStack matrix, MultiBufferSource buffer, double radius, float angle, float width, float height, int segments, int lightX, int lightY, float r, float g, float b, float a, int texture, ItemDisplayContext context) {
		// Layer 0, so rings get no depth offset.
		RenderType type = MahoujinRenderType.createMahoujinRenderType(RINGS[texture], 0, context == ItemDisplayContext.GUI);
		VertexConsumer consumer = buffer.getBuffer(type);
		Matrix4f m = matrix.last().pose();
		double tilt = Math.toRadians(angle);
		for (int i = 0; i < segments; i++) {
			// Each quad runs from the inner edge (v 0) to the outer edge (v 1) between two angles.
			for (int[] corner : QUAD) {
				// The far edge of the last segment reaches 2 pi, meeting the first segment's near
				// edge.
				double theta = 2 * Math.PI * (i + corner[0]) / segments;
				// The tilt moves the outer edge up and in: at 0 degrees it lies flat at radius
				// plus width; at 90 it stands at the radius, width above height.
				double out = radius + corner[1] * width * Math.cos(tilt);
				// u runs from 0 to 1 once around the ring, so the texture wraps it once.
				consumer.addVertex(m, (float) (out * Math.cos(theta)), (float) (height + corner[1] * width * Math.sin(tilt)), (float) (out * Math.sin(theta)))
						.setColor(r, g, b, a).setUv((float) (i + corner[0]) / segments, corner[1]).setUv2(lightX, lightY);
			}
		}
		return type;
	}

	/**
	 * A sphere of the radius around the pose's origin, of segments stacks by segments slices.
	 */
	public static void renderSphere(PoseStack matrix, MultiBufferSource buffer, float radius, int segments, int lightX, int lightY, float r, float g, float b, float a, ItemDisplayContext context) {
		VertexConsumer consumer = buffer.getBuffer(MahoujinRenderType.createMahoujinRenderType(WHITE, 0, context == ItemDisplayContext.GUI));
		Matrix4f m = matrix.last().pose();
		for (int stack = 0; stack < segments; stack++) {
			for (int slice = 0; slice < segments; slice++) {
				for (int[] corner : QUAD) {
					// phi runs from 0 at the top, on +y, to pi at the bottom.
					double phi = Math.PI * (stack + corner[1]) / segments;
					double theta = 2 * Math.PI * (slice + corner[0]) / segments;
					consumer.addVertex(m, (float) (radius * Math.sin(phi) * Math.cos(theta)), (float) (radius * Math.cos(phi)), (float) (radius * Math.sin(phi) * Math.sin(theta)))
							.setColor(r, g, b, a).setUv((float) (slice + corner[0]) / segments, (float) (stack + corner[1]) / segments).setUv2(lightX, lightY);
				}
			}
		}
	}

	/**
	 * Ends the batch of the render type now when the buffer source is the immediate one; other
	 * buffer sources end their batches themselves.
	 */
	public static void conditionalBatchEnder(RenderType type, MultiBufferSource buffer) {
		// Other buffer sources would then draw the batch at their own time, after anything this
		// call drew.
		if (buffer instanceof MultiBufferSource.BufferSource immediate) {
			immediate.endBatch(type);
		}
	}

	public static void bindTexture(ResourceLocation texture) {
		RenderSystem.setShaderTexture(0, texture);
	}
}
