/*
 * Checks the insight overlay: with INSIGHT on, it draws panels for the looked-at entity's
 * inventory, effects and main hand, or for a chest's contents when no entity is in the way, and it
 * draws nothing without the effect. The overlay keeps its target and animation progress in static
 * fields of RenderInsightOverlay. Each test resets those fields, and some tests write them
 * directly to skip the world lookup. Each frame clears the static lists of recorded meshes and
 * text, then renders once with a partial tick of 1. The assertions read what was drawn: shader,
 * texture, vertex bounds and alpha.
 */
package pelbelia.mahoutsukai.render.overlay;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Host;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.shader.ModShaders;

class RenderInsightOverlayTest {
	private final Minecraft minecraft = Minecraft.getInstance();
	private ServerPlayer player;

	@BeforeEach
	void openWorld() throws Exception {
		// These fields are static, so without this reset a target or progress would carry over
		// from the previous test; mainhandindex starts at -1, outside any list.
		player = Host.openWorld();
		RenderInsightOverlay.inventory = new ArrayList<>();
		RenderInsightOverlay.effects = new ArrayList<>();
		RenderInsightOverlay.mainhandindex = -1;
		RenderInsightOverlay.hasTarget = false;
		RenderInsightOverlay.block = false;
		RenderInsightOverlay.invprogress = RenderInsightOverlay.effectsprogress = RenderInsightOverlay.mainhandprogress = 0;
	}

	/**
	 * Both the server player and the client player get INSIGHT; 200 ticks outlasts the 32 ticks
	 * (12 + 10 + 10) the longest test runs.
	 */
	private void giveInsight() {
		player.addEffect(new MobEffectInstance(ModEffects.INSIGHT, 200, 0));
		minecraft.player.addEffect(new MobEffectInstance(ModEffects.INSIGHT, 200, 0));
	}

	private GuiGraphics frame() {
		// The recorded mesh and text lists are static and grow across frames, so they are emptied
		// before each render.
		BufferUploader.drawn.clear();
		minecraft.font.drawn.clear();
		minecraft.gameRenderer.render(DeltaTracker.ONE, true);
		return minecraft.gameRenderer.lastGui;
	}

	/** x, y, width, height and alpha of a panel's quad. */
	private static float[] panel(MeshData mesh) {
		// Starting from the extremes lets the first vertex set every bound; alpha is read from the
		// first vertex alone. Corners at x 239 and 291 give a width of 52.
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (BufferBuilder.Vertex v : mesh.vertices) {
			minX = Math.min(minX, v.x);
			minY = Math.min(minY, v.y);
			maxX = Math.max(maxX, v.x);
			maxY = Math.max(maxY, v.y);
		}
		return new float[]{minX, minY, maxX - minX, maxY - minY, mesh.vertices.get(0).color[3]};
	}

	/**
	 * Writes the target fields directly: inventorySize references to one shared dagger stack, one
	 * INSIGHT effect, and a main-hand index that need not lie inside the list.
	 */
	private void setTarget(int mainhand, int inventorySize) {
		RenderInsightOverlay.hasTarget = true;
		RenderInsightOverlay.inventory = new ArrayList<>(java.util.Collections.nCopies(inventorySize, new ItemStack(ModItems.dagger.get())));
		RenderInsightOverlay.effects = new ArrayList<>(List.of(new MobEffectInstance(ModEffects.INSIGHT, 1, 0)));
		RenderInsightOverlay.mainhandindex = mainhand;
	}

	@Test
	void panelsShowTheLookedAtEntityElseTheChestBehindIt() {
		giveInsight();
		// Yaw stays 0, facing +z, so the look line from x 0.5 reaches the zombie at z 5 before the
		// chest at z 8.
		player.setPos(0.5, 0, 0);
		BlockPos pos = new BlockPos(0, 1, 8);
		BlockState state = ModBlocks.mahoujin.get().defaultBlockState();
		player.level().setBlockAndUpdate(pos, state);
		// The chest block entity sits at the mahoujin's position; only slots 0 and 4 hold items.
		ChestBlockEntity chest = new ChestBlockEntity(pos, state);
		chest.setItem(0, new ItemStack(ModItems.dagger.get()));
		chest.setItem(4, new ItemStack(ModItems.caliburn.get()));
		player.level().setBlockEntity(chest);
		Zombie zombie = new Zombie(EntityType.ZOMBIE, player.level());
		zombie.setPos(0.5, 0, 5);
		ItemStack sword = new ItemStack(ModItems.caliburn.get());
		sword.enchant(Holder.direct(new Enchantment(Component.literal("Sharpness"))), 2);
		zombie.setItemSlot(EquipmentSlot.MAINHAND, sword);
		zombie.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.mysticCode.get()));
		// The effects panel shows this effect as the interesting_block sprite asserted below.
		zombie.addEffect(new MobEffectInstance(ModEffects.INTERESTING_BLOCK, 200, 0));
		player.level().addFreshEntity(zombie);

		// Past the panels' cap of 10 steps.
		Host.tick(player, 12);
		GuiGraphics gui = frame();
		assertEquals(3, BufferUploader.drawn.size());
		for (MeshData mesh : BufferUploader.drawn) {
			// Shader and texture are whatever RenderSystem held when each mesh was drawn.
			assertSame(ModShaders.PASSTHROUGH_QUADS, mesh.shader);
			assertEquals(RenderInsightOverlay.insight, mesh.texture);
		}
		// Screen 427x240: the inventory right of centre, the effects left of it, the main hand below.
		assertArrayEquals(new float[]{239, 109, 52, 22, 196}, panel(BufferUploader.drawn.get(0)));
		assertArrayEquals(new float[]{157, 109, 30, 22, 196}, panel(BufferUploader.drawn.get(1)));
		// The main-hand panel is centred too: 110 + 206 / 2 = 213.
		assertArrayEquals(new float[]{110, 162, 206, 50, 196}, panel(BufferUploader.drawn.get(2)));
		assertEquals(List.of(sword.getItem(), ModItems.mysticCode.get()), gui.items.stream().map(d -> d.stack().getItem()).toList());
		assertEquals("mahoutsukai:interesting_block", gui.blits.get(0).sprite().name().toString());
		assertEquals(List.of("item.mahoutsukai.caliburn", "Sharpness enchantment.level.2"), minecraft.font.drawn.stream().map(Font.Text::text).toList());

		// The chest opens the inventory panel alone.
		zombie.discard();
		Host.tick(player, 10);
		gui = frame();
		assertEquals(1, BufferUploader.drawn.size());
		// Empty slots come through as air and are filtered out, leaving slot 0's dagger before
		// slot 4's caliburn.
		assertEquals(List.of(ModItems.dagger.get(), ModItems.caliburn.get()), gui.items.stream().map(d -> d.stack().getItem()).filter(i -> i != Items.AIR).toList());

		// Yaw 180 faces -z, away from the chest; within 10 ticks invprogress falls from its cap to
		// 0.
		player.setYRot(180);
		Host.tick(player, 10);
		frame();
		assertEquals(0, RenderInsightOverlay.invprogress);
		assertTrue(BufferUploader.drawn.isEmpty());
	}

	@Test
	void withoutInsightNothingIsDrawn() {
		// A target is set by hand, so only the missing INSIGHT effect keeps the overlay from
		// drawing.
		setTarget(0, 2);
		Host.tick(player, 10);
		frame();
		assertEquals(0, RenderInsightOverlay.invprogress);
		assertTrue(BufferUploader.drawn.isEmpty() && minecraft.font.drawn.isEmpty());
	}

	@Test
	void mainHandTextOnlyAtFullProgress() {
		giveInsight();
		setTarget(0, 1);
		// One step short of the cap of 10; no tick runs before the frame, so this value is the one
		// drawn with.
		RenderInsightOverlay.mainhandprogress = 9;
		frame();
		assertTrue(minecraft.font.drawn.isEmpty());
		// At 10 the dagger's name key appears, with no second line because it has no enchantments.
		RenderInsightOverlay.mainhandprogress = 10;
		frame();
		assertEquals(List.of("item.mahoutsukai.dagger"), minecraft.font.drawn.stream().map(Font.Text::text).toList());
	}

	@Test
	void mainHandIndexOutsideTheListKeepsTheLastSize() {
		giveInsight();
		// Index 5 lies past the two-item list, so the size comes from lastmainhandwidth and
		// lastmainhandheight.
		setTarget(5, 2);
		RenderInsightOverlay.mainhandprogress = 4;
		RenderInsightOverlay.lastmainhandwidth = 80;
		RenderInsightOverlay.lastmainhandheight = 40;
		frame();
		// Width 80 and height 40 are the stored sizes, and x 173 = 213 - 80 / 2 keeps the panel
		// centred.
		assertArrayEquals(new float[]{173, 156, 80, 40}, java.util.Arrays.copyOf(panel(BufferUploader.drawn.get(0)), 4));
	}
}
