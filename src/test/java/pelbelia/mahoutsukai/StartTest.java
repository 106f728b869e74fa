/*
 * Smoke test of mod loading. After the host loads the mod and opens a world, it checks the mod's
 * display name. It checks that the circle block, the explosion staff item and the mana circuit
 * block entity type are registered under the mod's namespace, and that four entity types get no-op
 * renderers on the client. Last, it checks that one client tick advances the client tick counter
 * by exactly one, which shows the tick listener was hooked up during loading.
 */
package pelbelia.mahoutsukai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;
import pelbelia.mahoutsukai.tile.ModTileEntities;

class StartTest {
	/**
	 * Builds ids in the mahoutsukai namespace so that registry lookups match the mod's own names.
	 */
	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("mahoutsukai", path);
	}

	@Test
	void loadingRegistersTheModAndHooksItsListeners() throws Exception {
		Host.openWorld();
		assertEquals("Mahoutsukai", ModList.get().getModContainerById("mahoutsukai").orElseThrow().getModInfo().getDisplayName());
		assertSame(ModBlocks.mahoujin.get(), BuiltInRegistries.BLOCK.get(id("mahoujin")));
		// The explosion staff must be registered as a MysticStaff, not as some other Item.
		assertInstanceOf(MysticStaff.class, BuiltInRegistries.ITEM.get(id("explosion_staff")));
		assertSame(ModTileEntities.MANA_CIRCUIT.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("mana_circuit")));
		for (String entity : new String[]{"mahoujin_entity", "beam_projectile_entity", "rhongomyniad_entity", "smite_entity"}) {
			EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id(entity));
			// The entity name is passed as the failure message, so a miss names the type that
			// lacked a no-op renderer.
			assertInstanceOf(NoopRenderer.class, Minecraft.getInstance().getEntityRenderDispatcher().renderers.get(type), entity);
		}

		// The counter is read before and after exactly one client tick, so a listener that skipped
		// or doubled ticks would fail.
		int ticks = ClientHandler.clientTickCounter;
		Minecraft.getInstance().tick();
		assertEquals(ticks + 1, ClientHandler.clientTickCounter);
	}
}
