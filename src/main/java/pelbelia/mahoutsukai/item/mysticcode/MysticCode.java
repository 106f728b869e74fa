package pelbelia.mahoutsukai.item.mysticcode;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.datacomponents.ModDataComponents;

public class MysticCode extends Item {
	public MysticCode(Properties properties) {
		super(properties);
	}

	/**
	 * The colour index kept on the stack; 0 when none is kept.
	 */
	public int getColor(ItemStack stack) {
		// A stack without the component reads as 0, the same as a stack that keeps index 0.
		return stack.getOrDefault(ModDataComponents.MYSTIC_CODE_COLOR.get(), 0);
	}
}
