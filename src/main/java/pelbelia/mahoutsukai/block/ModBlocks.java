/*
 * Declares the mod's blocks and their block items as deferred holders. The static fields run in
 * textual order at class load, but each supplier runs only later, when the attached register fills
 * its registry, so no Block or BlockItem exists before then. The spell circles share one block
 * class and differ only by the block entity supplier and scroll holder they get: the contract
 * circle pairs ContractMahoujinTileEntity with no scroll, and each scroll circle pairs
 * ScrollMahoujinTileEntity with its own scroll. Only five blocks get block items here; the circles
 * get none.
 */
package pelbelia.mahoutsukai.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.block.circuits.ManaCircuitBlock;
import pelbelia.mahoutsukai.block.circuits.ManaCircuitMagitechBlock;
import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.block.spells.SingleUseMahoujinBlockTileEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ScrollMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;

public class ModBlocks {
	/**
	 * Kept apart from ModItems.ITEMS though both write to the item registry under the mod's
	 * namespace, so a path may be used in only one of the two.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MahouTsukaiMod.MODID);
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MahouTsukaiMod.MODID);

	/**
	 * Properties.of() gives default block properties with no overrides.
	 */
	public static final DeferredHolder<Block, Mahoujin> mahoujin = BLOCKS.register("mahoujin", () -> new Mahoujin(BlockBehaviour.Properties.of()));
	public static final DeferredHolder<Block, MahoujinProjector> projector = BLOCKS.register("mahoujin_projector", () -> new MahoujinProjector(BlockBehaviour.Properties.of()));
	public static final DeferredHolder<Block, ManaCircuitBlock> manaCircuitBlock = BLOCKS.register("mana_circuit", () -> new ManaCircuitBlock(BlockBehaviour.Properties.of()));
	public static final DeferredHolder<Block, ManaCircuitMagitechBlock> manaCircuitMagitechBlock = BLOCKS.register("mana_circuit_magitech", () -> new ManaCircuitMagitechBlock(BlockBehaviour.Properties.of()));
	public static final DeferredHolder<Block, BlockBase> spellCloth = BLOCKS.register("spell_cloth", () -> new BlockBase(BlockBehaviour.Properties.of()));

	// Spell circles: the contract circle, and the scroll spells, each giving its scroll.
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> contractMahoujin = BLOCKS.register("contract_mahoujin", () -> new SingleUseMahoujinBlockTileEntity(ContractMahoujinTileEntity::new, null));
	/**
	 * Reading ModItems fields here loads that class first; only the holder is passed on, so the
	 * scroll item itself need not exist yet.
	 */
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> boundaryAlarmMahoujin = scrollMahoujin("boundary_alarm_mahoujin", ModItems.boundaryAlarmScroll);
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> presenceConcealmentMahoujin = scrollMahoujin("presence_concealment_mahoujin", ModItems.presenceConcealmentScroll);
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> treasuryProjectionMahoujin = scrollMahoujin("treasury_projection_mahoujin", ModItems.treasuryProjectionScroll);
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> spatialDisorientationMahoujin = scrollMahoujin("spatial_disorientation_mahoujin", ModItems.spatialDisorientationScroll);
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> explosionStaffMahoujin = scrollMahoujin("explosion_staff_mahoujin", ModItems.explosionStaffScroll);
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> proximityProjectionMahoujin = scrollMahoujin("proximity_projection_mahoujin", ModItems.proximityProjectionScroll);
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> probabilityAlterMahoujin = scrollMahoujin("probability_alter_mahoujin", ModItems.probabilityAlterScroll);
	public static final DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> weaponShooterMahoujin = scrollMahoujin("weapon_shooter_mahoujin", ModItems.weaponShooterScroll);

	/**
	 * Each item takes the same path as its block, so for example mana_circuit names one entry in
	 * the block registry and one in the item registry.
	 */
	public static final DeferredItem<BlockItem> mahoujinBlockItem = blockItem("mahoujin", mahoujin);
	public static final DeferredItem<BlockItem> projectorBlockItem = blockItem("mahoujin_projector", projector);
	public static final DeferredItem<BlockItem> manaCircuitBlockItem = blockItem("mana_circuit", manaCircuitBlock);
	public static final DeferredItem<BlockItem> manaCircuitMagitechBlockItem = blockItem("mana_circuit_magitech", manaCircuitMagitechBlock);
	public static final DeferredItem<BlockItem> spellClothBlockItem = blockItem("spell_cloth", spellCloth);

	/**
	 * Registers a circle under name whose block entity is a ScrollMahoujinTileEntity and whose
	 * scroll field holds the given holder.
	 */
	private static DeferredHolder<Block, SingleUseMahoujinBlockTileEntity> scrollMahoujin(String name, Holder<Item> scroll) {
		return BLOCKS.register(name, () -> new SingleUseMahoujinBlockTileEntity(ScrollMahoujinTileEntity::new, scroll));
	}

	/**
	 * block.get() sits inside the supplier so it runs at item registration, after blocks are
	 * registered; called at class load it would find the holder unbound and throw.
	 */
	private static DeferredItem<BlockItem> blockItem(String name, DeferredHolder<Block, ? extends Block> block) {
		return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
