/*
 * Hands its id, then ModItems.clarent and ModItems.caliburn in that order, to
 * MahouWeaponEmiRecipe.
 */
package pelbelia.mahoutsukai.integration.emi;

import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.item.ModItems;

public class ClarentEmiRecipe extends MahouWeaponEmiRecipe {
	public ClarentEmiRecipe(ResourceLocation id) {
		super(id, ModItems.clarent, ModItems.caliburn);
	}
}
