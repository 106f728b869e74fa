/*
 * Renders mod items through the item renderer and inspects the meshes, textures, colours and
 * models that the test host records. Each test loads a fresh world, and draw renders a stack at
 * full light, then closes the batch. The tests cover the mystic code's model, casting circle, two
 * rings and colour index, and the GUI case. They also cover the staff's rings and spheres, block
 * items drawn through their block entities, and that batches close only in the immediate buffer
 * source.
 */
package pelbelia.mahoutsukai.render.item;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Host;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.datacomponents.ModDataComponents;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.render.RenderBaseItem;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;
import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitMagitechTileEntity;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitTileEntity;

class ItemRenderersTest {
	private final Minecraft minecraft = Minecraft.getInstance();

	@BeforeEach
	void openWorld() throws Exception {
		Host.openWorld();
	}

	/** Draws the stack as the game does, held, then ends the frame's batches. */
	private List<MeshData> draw(ItemStack stack, ItemDisplayContext context) {
		MultiBufferSource.BufferSource buffer = minecraft.renderBuffers().bufferSource();
		// Packed light 240 and overlay 0; the final 0 is the seed.
		minecraft.getItemRenderer().renderStatic(stack, context, 240, 0, new PoseStack(), buffer, minecraft.level, 0);
		buffer.endBatch();
		// The list lives on BufferUploader rather than in this call, which is why a test that
		// draws twice clears it first.
		return BufferUploader.drawn;
	}

	private static int[] color(MeshData mesh) {
		// Reads the first vertex's colour as RGBA, and every test takes that as the colour of the
		// whole mesh.
		return mesh.vertices.get(0).color;
	}

	@Test
	void mysticCodeDrawsItsModelCircleAndRings() {
		List<MeshData> meshes = draw(new ItemStack(ModItems.mysticCode.get()), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
		assertEquals(RenderBaseItem.mysticCode, minecraft.getItemRenderer().models.get(0).location());
		// The circle mesh is one quad, drawn in red 230, 40, 40 at full alpha with the casting
		// texture, and each ring has 192 vertices.
		assertEquals(List.of(4, 192, 192), meshes.stream().map(m -> m.vertices.size()).toList());
		assertArrayEquals(new int[]{230, 40, 40, 255}, color(meshes.get(0)));
		assertEquals("mahoutsukai:textures/block/mahoujin_casting.png", meshes.get(0).texture.toString());
		assertEquals("mahoutsukai:textures/misc/ring_1.png", meshes.get(2).texture.toString());
	}

	@Test
	void mysticCodeColourComesFromItsIndex() {
		ItemStack cyan = new ItemStack(ModItems.mysticCodeFirstSorcery.get());
		cyan.set(ModDataComponents.MYSTIC_CODE_COLOR.get(), 3);
		// Index 3 gives cyan 96, 240, 222, and the first-sorcery item uses its own base model.
		assertArrayEquals(new int[]{96, 240, 222, 255}, color(draw(cyan, ItemDisplayContext.NONE).get(0)));
		assertEquals(RenderBaseItem.mysticCodeFirstSorcery, minecraft.getItemRenderer().models.get(0).location());

		BufferUploader.drawn.clear();
		ItemStack eight = new ItemStack(ModItems.mysticCode.get());
		eight.set(ModDataComponents.MYSTIC_CODE_COLOR.get(), 8);
		List<MeshData> meshes = draw(eight, ItemDisplayContext.NONE);
		// Index 8 draws no circle mesh, only the two rings, and these keep the 230, 40, 40 red.
		assertEquals(List.of(192, 192), meshes.stream().map(m -> m.vertices.size()).toList());
		assertArrayEquals(new int[]{230, 40, 40, 255}, color(meshes.get(0)));
	}

	@Test
	void guiSlotShowsTheBaseModelOnly() {
		// In the GUI context nothing goes through the batches, and only the base model is
		// rendered.
		assertTrue(draw(new ItemStack(ModItems.mysticCode.get()), ItemDisplayContext.GUI).isEmpty());
		assertEquals(1, minecraft.getItemRenderer().models.size());
	}

	@Test
	void mysticStaffDrawsRingsAndSpheres() {
		List<MeshData> meshes = draw(new ItemStack(ModItems.explosionStaff.get()), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
		assertEquals(RenderBaseItem.mystic_staff, minecraft.getItemRenderer().models.get(0).location());
		// Two rings of 48 quads; two spheres of 20 by 20 quads, one solid and one faint.
		assertEquals(List.of(192, 192, 1600, 1600), meshes.stream().map(m -> m.vertices.size()).toList());
		// The fourth mesh, the faint sphere, has alpha 51 of 255.
		assertEquals(51, color(meshes.get(3))[3]);
		// Every vertex of the solid sphere lies 0.06 from (0.25, 0.75, 0.5), a sphere of radius
		// 0.06 around that point.
		for (BufferBuilder.Vertex v : meshes.get(2).vertices) {
			assertEquals(0.06, Math.sqrt(Math.pow(v.x - 0.25, 2) + Math.pow(v.y - 0.75, 2) + Math.pow(v.z - 0.5, 2)), 1e-4);
		}
	}

	@Test
	void blockItemsAreDrawnThroughTheirBlockEntities() {
		draw(new ItemStack(ModBlocks.mahoujinBlockItem.get()), ItemDisplayContext.GUI);
		draw(new ItemStack(ModBlocks.projectorBlockItem.get()), ItemDisplayContext.GUI);
		draw(new ItemStack(ModBlocks.manaCircuitBlockItem.get()), ItemDisplayContext.GUI);
		draw(new ItemStack(ModBlocks.manaCircuitMagitechBlockItem.get()), ItemDisplayContext.GUI);
		List<BlockEntity> drawn = minecraft.getBlockEntityRenderDispatcher().rendered;
		// One block entity is drawn per block item, in draw order and of the matching type, and
		// the magitech item gets the subclass.
		assertEquals(4, drawn.size());
		assertInstanceOf(MahoujinTileEntity.class, drawn.get(0));
		assertInstanceOf(MahoujinProjectorTileEntity.class, drawn.get(1));
		assertInstanceOf(ManaCircuitTileEntity.class, drawn.get(2));
		assertInstanceOf(ManaCircuitMagitechTileEntity.class, drawn.get(3));
	}

	@Test
	void anotherBlockThroughABlockItemRendererDrawsNothing() {
		for (ItemLike item : List.of(ModBlocks.mahoujinBlockItem, ModBlocks.projectorBlockItem, ModBlocks.manaCircuitBlockItem)) {
			// Each custom renderer is handed a stack of a different block, spell cloth, and must
			// draw no block entity for it.
			IClientItemExtensions.of(new ItemStack(item.asItem())).getCustomRenderer()
					.renderByItem(new ItemStack(ModBlocks.spellClothBlockItem.get()), ItemDisplayContext.GUI, new PoseStack(), minecraft.renderBuffers().bufferSource(), 240, 0);
		}
		assertTrue(minecraft.getBlockEntityRenderDispatcher().rendered.isEmpty());
	}

	@Test
	void batchesEndOnlyInTheImmediateBufferSource() {
		List<BufferBuilder> written = new ArrayList<>();
		// A buffer source that records each builder it hands out and never draws any of them.
		MultiBufferSource other = type -> {
			BufferBuilder builder = new BufferBuilder(type.mode(), type.format());
			written.add(builder);
			return builder;
		};
		minecraft.getItemRenderer().renderStatic(new ItemStack(ModItems.mysticCode.get()), ItemDisplayContext.NONE, 240, 0, new PoseStack(), other, minecraft.level, 0);
		// The base model, the circle and the two rings were written, and none was drawn.
		assertEquals(4, written.size());
		assertTrue(BufferUploader.drawn.isEmpty());
	}
}
