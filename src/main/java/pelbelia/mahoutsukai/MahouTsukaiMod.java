/*
 * Entry point the loader constructs with the mod's event bus. It attaches each deferred register
 * so their suppliers run when the registries fill, adds setup listeners to the mod bus and in-game
 * listeners to the game bus, and wires the client hooks only on the client.
 */
package pelbelia.mahoutsukai;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.block.spells.MahoujinRecipeRegistrar;
import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.dataattachments.ModDataAttachments;
import pelbelia.mahoutsukai.datacomponents.ModDataComponents;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.entity.mahoujin.RhongomyniadEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.networking.InsightPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.tile.ModTileEntities;

@Mod(MahouTsukaiMod.MODID)
public class MahouTsukaiMod {
	public static final String MODID = "mahoutsukai";

	public MahouTsukaiMod(IEventBus modEventBus, ModContainer modContainer) {
		// Attaching a register is what binds its holders; a holder whose register is never
		// attached stays unbound and its get() fails.
		ModBlocks.BLOCKS.register(modEventBus);
		ModBlocks.ITEMS.register(modEventBus);
		ModItems.ITEMS.register(modEventBus);
		ModTileEntities.TILE_ENTITIES.register(modEventBus);
		ModEntities.ENTITY_TYPES.register(modEventBus);
		ModEffects.EFFECTS.register(modEventBus);
		ModDataComponents.DATA_COMPONENTS.register(modEventBus);
		ModDataAttachments.ATTACHMENT_TYPES.register(modEventBus);
		modEventBus.addListener(PacketHandler::register);
		modEventBus.addListener(MahoujinRecipeRegistrar::register);

		// These listen on the game bus, NeoForge.EVENT_BUS, not the mod bus; addListener takes the
		// event type from each method's parameter.
		NeoForge.EVENT_BUS.addListener(RhongomyniadEntity::rhongomyniadRightClick);
		NeoForge.EVENT_BUS.addListener(RhongomyniadEntity::rhongomyniadLivingHurt);
		NeoForge.EVENT_BUS.addListener(InsightPacket::sendInsight);

		// ClientHandler refers to client-only classes such as Minecraft, so it is touched only on
		// the client dist.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			ClientHandler.init(modEventBus);
		}
	}
}
