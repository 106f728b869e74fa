/*
 * Checks the outline drawn around the familiar's interesting block. When the client player has
 * INTERESTING_BLOCK and a block is set in its mahou data, one frame draws a single line mesh with
 * depth testing off. Without either the effect or the block, nothing is drawn. Vertex positions
 * are relative to the camera, which sits at the player's eyes.
 */
package pelbelia.mahoutsukai.render.overlay;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Host;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.Utils;

class RenderInterestingBlockTest {
	private final Minecraft minecraft = Minecraft.getInstance();

	@BeforeEach
	void openWorld() throws Exception {
		Host.openWorld();
		// Feet at y 64 put the eyes, and so the camera, at y 65.62.
		minecraft.player.setPos(0.5, 64, 0.5);
	}

	private void frame() {
		// The recorded mesh list is static, so it is emptied before each render.
		BufferUploader.drawn.clear();
		minecraft.gameRenderer.render(DeltaTracker.ONE, true);
	}

	@Test
	void outlinesTheFamiliarsBlockThroughWalls() {
		Utils.getPlayerMahou(minecraft.player).setFamiliarInterestingBlock(new BlockPos(10, 60, -3));
		minecraft.player.addEffect(new MobEffectInstance(ModEffects.INTERESTING_BLOCK, 200, 0));
		frame();
		assertEquals(1, BufferUploader.drawn.size());
		MeshData lines = BufferUploader.drawn.get(0);
		assertEquals(VertexFormat.Mode.LINES, lines.mode);
		// Depth testing is off at draw time, so blocks in front of the outline do not hide it.
		assertFalse(lines.depthTest);
		// A box has 12 edges, and LINES mode takes two vertices per edge.
		assertEquals(24, lines.vertices.size());
		// The box spans exactly the block, placed relative to the camera at the player's eyes.
		float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
		float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for (BufferBuilder.Vertex v : lines.vertices) {
			assertArrayEquals(new int[]{91, 209, 252, 255}, v.color);
			float[] p = {v.x, v.y, v.z};
			for (int i = 0; i < 3; i++) {
				min[i] = Math.min(min[i], p[i]);
				max[i] = Math.max(max[i], p[i]);
			}
		}
		// Block corner (10, 60, -3) minus camera (0.5, 65.62, 0.5) gives (9.5, -5.62, -3.5); the
		// max corner adds one block on each axis.
		assertArrayEquals(new float[]{9.5f, -5.62f, -3.5f}, min, 1e-4f);
		assertArrayEquals(new float[]{10.5f, -4.62f, -2.5f}, max, 1e-4f);
	}

	@Test
	void nothingWithoutTheEffectOrABlock() {
		Utils.getPlayerMahou(minecraft.player).setFamiliarInterestingBlock(new BlockPos(1, 2, 3));
		// The block is set but the effect is not added yet, so nothing is drawn.
		frame();
		assertTrue(BufferUploader.drawn.isEmpty());
		Utils.getPlayerMahou(minecraft.player).setFamiliarInterestingBlock(null);
		minecraft.player.addEffect(new MobEffectInstance(ModEffects.INTERESTING_BLOCK, 200, 0));
		// With the effect on but the block cleared to null, still nothing is drawn.
		frame();
		assertTrue(BufferUploader.drawn.isEmpty());
	}
}
