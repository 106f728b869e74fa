/*
 * Hands its id, then ModItems.emrys and ModItems.mysticCodeFirstSorcery in that order, to
 * MahouWeaponEmiRecipe.
 */
package pelbelia.mahoutsukai.integration.emi;

import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.item.ModItems;

public class EmrysEmiRecipe extends MahouWeaponEmiRecipe {
	public EmrysEmiRecipe(ResourceLocation id) {
		super(id, ModItems.emrys, ModItems.mysticCodeFirstSorcery);
	}
}
