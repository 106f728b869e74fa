/*
 * Fills two static maps when common setup fires, by which time the block holders are bound:
 * recipes maps a catalyst set to its circle block, and needsCloth marks the scroll recipes.
 */
package pelbelia.mahoutsukai.block.spells;

import java.util.HashMap;
import java.util.LinkedHashMap;

import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

import net.minecraft.world.level.block.Block;

import pelbelia.mahoutsukai.block.BlockBase;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.util.UnorderedList;

/**
 * The spell recipes: three catalysts turn the blank circle into a spell circle. A recipe that
 * needs cloth is made on spell cloth, as a scroll.
 */
public class MahoujinRecipeRegistrar {
	/**
	 * A LinkedHashMap, so iteration gives the contract circle first, then the eight scroll circles
	 * in the order registered.
	 */
	public static final LinkedHashMap<UnorderedList, BlockBase> recipes = new LinkedHashMap<>();
	/**
	 * Holds only the scroll recipes, so looking up the contract recipe gives null rather than
	 * false.
	 */
	public static final HashMap<UnorderedList, Boolean> needsCloth = new HashMap<>();

	/**
	 * The nine catalyst sets are all distinct; two equal keys would make the later put replace the
	 * earlier block while keeping the first entry's place.
	 */
	public static void register(FMLCommonSetupEvent event) {
		recipes.put(new UnorderedList("iron", "gold", "diamond"), ModBlocks.contractMahoujin.get());
		registerScroll(ModBlocks.boundaryAlarmMahoujin, "iron", "quartz", "eye");
		registerScroll(ModBlocks.presenceConcealmentMahoujin, "ender", "quartz", "gold");
		registerScroll(ModBlocks.treasuryProjectionMahoujin, "diamond", "emerald", "gold");
		registerScroll(ModBlocks.spatialDisorientationMahoujin, "ender", "eye", "emerald");
		registerScroll(ModBlocks.explosionStaffMahoujin, "quartz", "diamond", "ender");
		registerScroll(ModBlocks.proximityProjectionMahoujin, "iron", "ender", "emerald");
		registerScroll(ModBlocks.probabilityAlterMahoujin, "gold", "eye", "diamond");
		registerScroll(ModBlocks.weaponShooterMahoujin, "iron", "quartz", "diamond");
	}

	/**
	 * Example: weapon shooter keys iron, quartz and diamond to its circle and marks that same key
	 * as needing cloth.
	 */
	private static void registerScroll(DeferredHolder<Block, ? extends BlockBase> block, String... catalysts) {
		UnorderedList recipe = new UnorderedList(catalysts);
		recipes.put(recipe, block.get());
		needsCloth.put(recipe, true);
	}
}
