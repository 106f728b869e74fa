/*
 * Registers with EMI the three mahoutsukai categories and every recipe they show. register walks
 * the registrar's recipe map twice. The first pass turns circles that need no cloth into circle
 * recipes, placed in the index after the dagger; the second turns circles with a needsCloth entry
 * into scroll recipes, placed after the murky bucket. Each helper returns the stack the next entry
 * should follow, so index order follows the map's iteration order. After that come the fixed
 * scroll-to-weapon pairs and five single recipes.
 */
package pelbelia.mahoutsukai.integration.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import pelbelia.mahoutsukai.block.BlockBase;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.block.spells.MahoujinRecipeRegistrar;
import pelbelia.mahoutsukai.block.spells.SingleUseMahoujinBlockTileEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.ScrollGiver;
import pelbelia.mahoutsukai.util.UnorderedList;
import pelbelia.mahoutsukai.util.Utils;

@EmiEntrypoint
public class MahouEmiPlugin implements EmiPlugin {
    public static final EmiStack MAHOUJIN = EmiStack.of(ModBlocks.mahoujin.get());
    public static final EmiStack SCROLLS = EmiStack.of(ModItems.boundaryAlarmScroll.get());
    /**
     * All three categories use the mahoujin stack as their icon; the weapon category is the only
     * one whose workstation is a scroll.
     */
    public static final EmiRecipeCategory MAHOUJIN_RECIPES = new EmiRecipeCategory(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "mahoujin"), MAHOUJIN);
    public static final EmiRecipeCategory SCROLL_RECIPES = new EmiRecipeCategory(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "scrolls"), MAHOUJIN);
    public static final EmiRecipeCategory WEAPON_RECIPES = new EmiRecipeCategory(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "weapons"), MAHOUJIN);

    @Override
    public void register(EmiRegistry registry) {
        registry.addCategory(MAHOUJIN_RECIPES);
        registry.addCategory(SCROLL_RECIPES);
        registry.addCategory(WEAPON_RECIPES);
        registry.addWorkstation(SCROLL_RECIPES, MAHOUJIN);
        registry.addWorkstation(MAHOUJIN_RECIPES, MAHOUJIN);
        registry.addWorkstation(WEAPON_RECIPES, SCROLLS);
        // prev starts at the dagger, so the first circle stack is placed right after it in the
        // index.
        EmiStack prev = EmiStack.of(ModItems.dagger.get());
        for(UnorderedList r : MahoujinRecipeRegistrar.recipes.keySet()) {
            // Only an entry present and true is skipped; circles with no entry or a false entry
            // are registered here.
            if ((MahoujinRecipeRegistrar.needsCloth.containsKey(r) && MahoujinRecipeRegistrar.needsCloth.get(r))) {
                continue;
            }
            BlockBase b = MahoujinRecipeRegistrar.recipes.get(r);
            prev = registerMahoujin(prev, registry, r, b);
        }
        // prev is reset so the scroll chain starts after the murky bucket, not after the last
        // circle.
        prev = EmiStack.of(ModItems.murkyBucket.get());
        for(UnorderedList r : MahoujinRecipeRegistrar.recipes.keySet()) {
            // This checks only that a key is present, so an entry mapped to false passes both this
            // check and the first loop's and is registered by both loops.
            if (MahoujinRecipeRegistrar.needsCloth.containsKey(r)) {
                BlockBase b = MahoujinRecipeRegistrar.recipes.get(r);
                prev = registerScroll(prev, registry, r, b);
            }
        }
        registerWeaponFromScroll(registry, ModItems.presenceConcealmentScroll, ModItems.theripper);
        registerWeaponFromScroll(registry, ModItems.treasuryProjectionScroll, ModItems.treasuryProjectionGauntlet);
        registerWeaponFromScroll(registry, ModItems.spatialDisorientationScroll, ModItems.spatialStaff);
        registerWeaponFromScroll(registry, ModItems.explosionStaffScroll, ModItems.explosionStaff);
        registerWeaponFromScroll(registry, ModItems.proximityProjectionScroll, ModItems.proximityProjectionKeys);
        registerWeaponFromScroll(registry, ModItems.probabilityAlterScroll, ModItems.ruleBreaker);
        registerWeaponFromScroll(registry, ModItems.weaponShooterScroll, ModItems.weaponShooterBow);

        registry.addRecipe(new CaliburnEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "caliburn")));
        registry.addRecipe(new MorganEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "morgan")));
        registry.addRecipe(new ReplicaEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "replica")));
        registry.addRecipe(new ClarentEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "clarent")));
        registry.addRecipe(new EmrysEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "emrys")));

    }

    public static void registerWeaponFromScroll(EmiRegistry registry, Holder<Item> scroll, Holder<Item> weapon){
        // The recipe id becomes mahoutsukai:<weapon registry path>.
        String item_id = Utils.getRegistryKey(weapon.value(), Minecraft.getInstance().level).getPath();
        registry.addRecipe(new MahouWeaponEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai",item_id ), weapon, scroll));
    }

    public EmiStack registerMahoujin(EmiStack prev, EmiRegistry registry, UnorderedList recipe, BlockBase b) {
        String block_id = Utils.getRegistryKey(b, Minecraft.getInstance().level).getPath();
        // Example: a block with path "foo" gets the stack id mahoutsukai:mahoujin_foo_emi and the
        // recipe id mahoutsukai:/mahoujin/foo.
        EmiStack block = new MahoujinEmiStack(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "mahoujin_" + block_id + "_emi"), b, recipe);
        registry.addEmiStackAfter(block, prev);
        registry.addRecipe(new MahouCircleEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "/mahoujin/" + block_id), recipe, block));
        // Returning the new stack lets the next circle be placed right after it.
        return block;
    }

    public EmiStack registerScroll(EmiStack prev, EmiRegistry registry, UnorderedList recipe, BlockBase b) {
            String block_id = Utils.getRegistryKey(b, Minecraft.getInstance().level).getPath();
            // The trailing true marks the stack as the cloth variant, unlike the one
            // registerMahoujin builds.
            EmiStack block = new MahoujinEmiStack(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "mahoujin_" + block_id + "_emi"), b, recipe, true);
            registry.addEmiStackAfter(block, prev);
            // A tile entity is built at the origin with a null third argument only to learn which
            // item it gives; a block that is not a SingleUseMahoujinBlockTileEntity throws
            // ClassCastException.
            MahoujinTileEntity mte = (MahoujinTileEntity) ((SingleUseMahoujinBlockTileEntity)b).createTileEntity(new BlockPos(0,0,0), b.defaultBlockState(), null);
            if(mte instanceof ScrollGiver sg) {
                EmiStack scroll = EmiStack.of(sg.getItemToGive());
                String scroll_id = Utils.getRegistryKey(sg.getItemToGive().getItem(), Minecraft.getInstance().level).getPath();
                registry.addRecipe(new MahouScrollEmiRecipe(ResourceLocation.fromNamespaceAndPath("mahoutsukai", scroll_id), recipe, block, scroll));
                // The scroll is returned, so the next cloth circle follows this scroll in the
                // index, giving block, scroll, block, scroll.
                return scroll;
            } else {
                // No recipe is added, and the next entry is then placed after EmiStack.EMPTY
                // instead of after this block.
                return EmiStack.EMPTY;
            }
    }

}
