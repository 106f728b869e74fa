/*
 * Drives the mod the way the game would and prints what each stage produced. It loads the mod and
 * lists each registry's ids in the mod's namespace. It then opens a world with one player and
 * feeds a fresh EMI registry to the mod's plugin, printing each category with its recipes and the
 * index stacks whose id path ends in _emi. Next it advances server and client together for 40
 * ticks and renders one frame. It draws each item that has client extensions into a row of slots
 * and reports the counters the renderers filled.
 */
package pelbelia.mahoutsukai.example;

import com.mojang.blaze3d.vertex.BufferUploader;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.registry.EmiRegistryImpl;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.integration.emi.MahouEmiPlugin;

/**
 * Does the host's part: loads the mod, opens a world with one player, calls the EMI plugin, runs
 * 40 ticks and draws one frame, then prints what the host saw.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		ModLoader.load(MahouTsukaiMod.class);
		// Only ids whose namespace equals MODID are kept, so a registry the mod adds nothing to
		// prints an empty list.
		for (var registry : BuiltInRegistries.REGISTRIES.entrySet()) {
			System.out.println("registered in " + registry.getKey().location() + ": " + registry.getValue().keySet().stream().filter(id -> id.getNamespace().equals(MahouTsukaiMod.MODID)).map(id -> id.getPath()).toList());
		}

		ServerPlayer player = ModLoader.openWorld();
		Minecraft minecraft = Minecraft.getInstance();
		EmiRegistryImpl emi = new EmiRegistryImpl();
		new MahouEmiPlugin().register(emi);
		// Recipes are matched to a category by identity (==), not by equals.
		for (EmiRecipeCategory category : emi.categories) {
			System.out.println("EMI " + category.getId() + ": " + emi.recipes.stream().filter(r -> r.getCategory() == category).map(r -> r.getId().getPath()).toList());
		}
		System.out.println("EMI index, the circles: " + emi.index.stream().filter(s -> s.getId().getPath().endsWith("_emi")).map(s -> s.getName().getString()).toList());

		// Each pass ticks the server level first and then the client, so after the loop both have
		// run 40 times.
		for (int tick = 0; tick < 40; tick++) {
			player.serverLevel().tick(() -> true);
			minecraft.tick();
		}
		minecraft.gameRenderer.render(DeltaTracker.ONE, true);
		GuiGraphics slots = new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource());
		int x = 0;
		for (Item item : IClientItemExtensions.REGISTERED.keySet()) {
			// x is raised before use, so the first item lands at x 18, the second at 36, and so
			// on, 18 pixels per slot.
			slots.renderItem(new ItemStack(item), x += 18, 0);
		}
		// Flushing pushes the buffered item geometry out before the counters below are read.
		slots.flush();

		System.out.println("frame, HUD sprites and texts: " + minecraft.gameRenderer.lastGui.blits.size() + ", " + minecraft.font.drawn.size());
		System.out.println("frame, items in slots: " + minecraft.getItemRenderer().rendered.stream().map(s -> s.getHoverName().getString()).toList());
		System.out.println("frame, base models: " + minecraft.getItemRenderer().models.stream().map(m -> m.location().id().getPath()).toList());
		System.out.println("frame, block entities: " + minecraft.getBlockEntityRenderDispatcher().rendered.stream().map(be -> be.getClass().getSimpleName()).toList());
		System.out.println("frame, meshes: " + BufferUploader.drawn.stream().map(m -> m.renderType + " " + m.vertices.size()).toList());
	}
}
