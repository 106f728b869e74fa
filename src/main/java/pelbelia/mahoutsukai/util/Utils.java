/*
 * Small static lookups: block and item ids from the built-in registries, a player's mahou data
 * attachment, and a stack's lance data with a configured fallback. Each method is a single
 * expression with no shared state.
 */
package pelbelia.mahoutsukai.util;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.dataattachments.ModDataAttachments;
import pelbelia.mahoutsukai.dataattachments.mahou.IMahou;
import pelbelia.mahoutsukai.datacomponents.ModDataComponents;
import pelbelia.mahoutsukai.datacomponents.lance.LanceMahou;

public class Utils {
	public static ResourceLocation getRegistryKey(Block block, Level level) {
		return BuiltInRegistries.BLOCK.getKey(block);
	}

	public static ResourceLocation getRegistryKey(Item item, Level level) {
		return BuiltInRegistries.ITEM.getKey(item);
	}

	@Nullable
	public static IMahou getPlayerMahou(@Nullable Player player) {
		// A null player gives null; otherwise the attachment value is returned as the getter
		// yields it.
		return player == null ? null : player.getData(ModDataAttachments.MAHOU);
	}

	/**
	 * The lance data kept on the stack, or the settings' default when the stack keeps none.
	 */
	public static LanceMahou getLanceMahou(ItemStack stack) {
		// The fallback is built on every call, even when the stack holds data, and is only
		// returned, never written onto the stack.
		return stack.getOrDefault(ModDataComponents.LANCE_MAHOU.get(), new LanceMahou(MTConfig.RHONGOMYNIAD_DAMAGE));
	}
}
