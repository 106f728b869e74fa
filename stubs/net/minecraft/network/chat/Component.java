// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
	String getString();
	MutableComponent copy();
	default FormattedCharSequence getVisualOrderText() { return this::getString; }
	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}
	/**
	 * The text is the key itself here, not its translation.
	 */
	static MutableComponent translatable(String key) {
		return new MutableComponent(key);
	}
}
