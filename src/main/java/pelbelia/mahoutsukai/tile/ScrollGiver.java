/*
 * Declares one method through which an implementer supplies the ItemStack it hands out.
 */
package pelbelia.mahoutsukai.tile;

import net.minecraft.world.item.ItemStack;

public interface ScrollGiver {
	ItemStack getItemToGive();
}
