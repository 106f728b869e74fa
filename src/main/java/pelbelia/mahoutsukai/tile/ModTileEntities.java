/*
 * Declares the mod's block entity types in one deferred register, each built lazily from its
 * constructor and the blocks allowed to hold it. The suppliers run only when the register fires,
 * so the referenced blocks must be registered by then. The block entity classes look up their own
 * types through these holders, so a holder read before registration fails.
 */
package pelbelia.mahoutsukai.tile;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitMagitechTileEntity;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitTileEntity;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;

public class ModTileEntities {
	/**
	 * MODID namespaces each name, so "mahoujin" becomes the mod id followed by :mahoujin.
	 */
	public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MahouTsukaiMod.MODID);

	/**
	 * build(null) passes no data fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MahoujinTileEntity>> MAHOUJIN = TILE_ENTITIES.register("mahoujin", () -> BlockEntityType.Builder.of(MahoujinTileEntity::new, ModBlocks.mahoujin.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MahoujinProjectorTileEntity>> PROJECTOR = TILE_ENTITIES.register("mahoujin_projector", () -> BlockEntityType.Builder.of(MahoujinProjectorTileEntity::new, ModBlocks.projector.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ManaCircuitTileEntity>> MANA_CIRCUIT = TILE_ENTITIES.register("mana_circuit", () -> BlockEntityType.Builder.of(ManaCircuitTileEntity::new, ModBlocks.manaCircuitBlock.get()).build(null));
	/**
	 * A type separate from MANA_CIRCUIT, allowed only on the magitech circuit block.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ManaCircuitMagitechTileEntity>> MANA_CIRCUIT_MAGITECH = TILE_ENTITIES.register("mana_circuit_magitech", () -> BlockEntityType.Builder.of(ManaCircuitMagitechTileEntity::new, ModBlocks.manaCircuitMagitechBlock.get()).build(null));
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ContractMahoujinTileEntity>> CONTRACT_MAHOUJIN = TILE_ENTITIES.register("contract_mahoujin", () -> BlockEntityType.Builder.of(ContractMahoujinTileEntity::new, ModBlocks.contractMahoujin.get()).build(null));
	/**
	 * One type serves eight scroll mahoujin blocks; a ScrollMahoujinTileEntity is valid only at a
	 * position holding one of them, and adding a new scroll block means listing it here too.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ScrollMahoujinTileEntity>> SCROLL_MAHOUJIN = TILE_ENTITIES.register("scroll_mahoujin", () -> BlockEntityType.Builder.of(ScrollMahoujinTileEntity::new,
			ModBlocks.boundaryAlarmMahoujin.get(), ModBlocks.presenceConcealmentMahoujin.get(), ModBlocks.treasuryProjectionMahoujin.get(), ModBlocks.spatialDisorientationMahoujin.get(),
			ModBlocks.explosionStaffMahoujin.get(), ModBlocks.proximityProjectionMahoujin.get(), ModBlocks.probabilityAlterMahoujin.get(), ModBlocks.weaponShooterMahoujin.get()).build(null));
}
