/*
 * Hands its id, then ModItems.replica and ModItems.treasuryProjectionGauntlet in that order, to
 * MahouWeaponEmiRecipe.
 */
package pelbelia.mahoutsukai.integration.emi;

import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.item.ModItems;

public class ReplicaEmiRecipe extends MahouWeaponEmiRecipe {
	public ReplicaEmiRecipe(ResourceLocation id) {
		super(id, ModItems.replica, ModItems.treasuryProjectionGauntlet);
	}
}
