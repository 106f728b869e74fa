/*
 * Hands its id, then ModItems.caliburn and ModItems.dagger in that order, to MahouWeaponEmiRecipe.
 */
package pelbelia.mahoutsukai.integration.emi;

import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.item.ModItems;

public class CaliburnEmiRecipe extends MahouWeaponEmiRecipe {
	public CaliburnEmiRecipe(ResourceLocation id) {
		super(id, ModItems.caliburn, ModItems.dagger);
	}
}
