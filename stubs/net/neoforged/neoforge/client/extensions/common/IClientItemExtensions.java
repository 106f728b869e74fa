// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.extensions.common;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
	Map<Item, IClientItemExtensions> REGISTERED = new LinkedHashMap<>();
	BlockEntityWithoutLevelRenderer getCustomRenderer();
	static IClientItemExtensions of(ItemStack stack) {
		// An item with no registered extensions gives null here, unlike NeoForge, which gives a
		// default instance.
		return REGISTERED.get(stack.getItem());
	}
}
