/*
 * Hands its id, then ModItems.morgan and ModItems.murkyBucket in that order, to
 * MahouWeaponEmiRecipe.
 */
package pelbelia.mahoutsukai.integration.emi;

import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.item.ModItems;

public class MorganEmiRecipe extends MahouWeaponEmiRecipe {
	public MorganEmiRecipe(ResourceLocation id) {
		super(id, ModItems.morgan, ModItems.murkyBucket);
	}
}
