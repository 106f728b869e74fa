/*
 * Declares the mod's stand-alone items as deferred items; their suppliers run when ModItems.ITEMS,
 * attached by the mod constructor, fills the item registry. Simple items go through
 * registerSimpleItem with default properties, while the staff, the mystic codes, Rhongomyniad,
 * Caliburn and the catalysts use their own classes. ModBlocks reads the scroll holders while it
 * loads, so if this class is not yet loaded, that read loads it first.
 */
package pelbelia.mahoutsukai.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.item.caliburn.Caliburn;
import pelbelia.mahoutsukai.item.catalysts.PowderedCatalyst;
import pelbelia.mahoutsukai.item.mysticcode.MysticCode;
import pelbelia.mahoutsukai.item.rhongomyniad.Rhongomyniad;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;

public class ModItems {
	/**
	 * A register separate from ModBlocks.ITEMS; both write to the item registry under the mod's
	 * namespace, so a path used here must not appear there too.
	 */
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MahouTsukaiMod.MODID);

	/**
	 * registerSimpleItem builds a bare Item with default properties under the given path.
	 */
	public static final DeferredItem<Item> dagger = ITEMS.registerSimpleItem("dagger");
	public static final DeferredItem<Item> murkyBucket = ITEMS.registerSimpleItem("murky_bucket");

	/**
	 * The seven catalyst names match the ones MahoujinRecipeRegistrar combines into recipes.
	 */
	public static final DeferredItem<PowderedCatalyst> powderedIron = powder("iron");
	public static final DeferredItem<PowderedCatalyst> powderedQuartz = powder("quartz");
	public static final DeferredItem<PowderedCatalyst> powderedEmerald = powder("emerald");
	public static final DeferredItem<PowderedCatalyst> powderedDiamond = powder("diamond");
	public static final DeferredItem<PowderedCatalyst> powderedGold = powder("gold");
	public static final DeferredItem<PowderedCatalyst> powderedEnder = powder("ender");
	public static final DeferredItem<PowderedCatalyst> powderedEye = powder("eye");

	// Scrolls, and the weapons they turn into.
	public static final DeferredItem<Item> boundaryAlarmScroll = ITEMS.registerSimpleItem("boundary_alarm_scroll");
	/**
	 * Each of these eight scrolls is handed to its circle block by ModBlocks.scrollMahoujin.
	 */
	public static final DeferredItem<Item> presenceConcealmentScroll = ITEMS.registerSimpleItem("presence_concealment_scroll");
	public static final DeferredItem<Item> treasuryProjectionScroll = ITEMS.registerSimpleItem("treasury_projection_scroll");
	public static final DeferredItem<Item> spatialDisorientationScroll = ITEMS.registerSimpleItem("spatial_disorientation_scroll");
	public static final DeferredItem<Item> explosionStaffScroll = ITEMS.registerSimpleItem("explosion_staff_scroll");
	public static final DeferredItem<Item> proximityProjectionScroll = ITEMS.registerSimpleItem("proximity_projection_scroll");
	public static final DeferredItem<Item> probabilityAlterScroll = ITEMS.registerSimpleItem("probability_alter_scroll");
	public static final DeferredItem<Item> weaponShooterScroll = ITEMS.registerSimpleItem("weapon_shooter_scroll");
	public static final DeferredItem<Item> theripper = ITEMS.registerSimpleItem("theripper");
	/**
	 * Passed to ReplicaEmiRecipe together with replica.
	 */
	public static final DeferredItem<Item> treasuryProjectionGauntlet = ITEMS.registerSimpleItem("treasury_projection_gauntlet");
	public static final DeferredItem<Item> spatialStaff = ITEMS.registerSimpleItem("spatial_staff");
	/**
	 * The explosion staff gets MysticStaffRenderer in ClientHandler.
	 */
	public static final DeferredItem<MysticStaff> explosionStaff = ITEMS.register("explosion_staff", () -> new MysticStaff(new Item.Properties()));
	public static final DeferredItem<Item> proximityProjectionKeys = ITEMS.registerSimpleItem("proximity_projection_keys");
	public static final DeferredItem<Item> ruleBreaker = ITEMS.registerSimpleItem("rule_breaker");
	public static final DeferredItem<Item> weaponShooterBow = ITEMS.registerSimpleItem("weapon_shooter_bow");

	/**
	 * Both mystic codes share the MysticCode class but get different item renderers on the client.
	 */
	public static final DeferredItem<MysticCode> mysticCode = ITEMS.register("mystic_code", () -> new MysticCode(new Item.Properties()));
	public static final DeferredItem<MysticCode> mysticCodeFirstSorcery = ITEMS.register("mystic_code_first_sorcery", () -> new MysticCode(new Item.Properties()));

	// Typed as a holder, not an ItemLike, so that new ItemStack(rhongomyniad) is unambiguous.
	public static final Holder<Item> rhongomyniad = ITEMS.register("rhongomyniad", () -> new Rhongomyniad(new Item.Properties().stacksTo(1)));
	/**
	 * Caliburn is passed to both CaliburnEmiRecipe and ClarentEmiRecipe.
	 */
	public static final DeferredItem<Caliburn> caliburn = ITEMS.register("caliburn", () -> new Caliburn(new Item.Properties()));
	public static final DeferredItem<Item> morgan = ITEMS.registerSimpleItem("morgan");
	public static final DeferredItem<Item> replica = ITEMS.registerSimpleItem("replica");
	public static final DeferredItem<Item> clarent = ITEMS.registerSimpleItem("clarent");
	public static final DeferredItem<Item> emrys = ITEMS.registerSimpleItem("emrys");

	/**
	 * Example: powder("ender") registers powdered_ender and hands "ender" to its PowderedCatalyst.
	 */
	private static DeferredItem<PowderedCatalyst> powder(String catalyst) {
		return ITEMS.register("powdered_" + catalyst, () -> new PowderedCatalyst(catalyst, new Item.Properties()));
	}
}
