// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public record Enchantment(Component description) {
	public static Component getFullname(Holder<Enchantment> enchantment, int level) {
		MutableComponent name = enchantment.value().description().copy();
		// Minecraft shows level 1 unless max level is 1.
		if (level != 1) {
			name.append(" ").append(Component.translatable("enchantment.level." + level));
		}
		return name;
	}
}
