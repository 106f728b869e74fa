// Stand-in for Minecraft 1.21.1: text.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final StringBuilder text;
	public final List<ChatFormatting> styles = new ArrayList<>();
	MutableComponent(String text) { this.text = new StringBuilder(text); }
	@Override
	public String getString() { return text.toString(); }
	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(getString());
		copy.styles.addAll(styles);
		return copy;
	}
	public MutableComponent append(String more) {
		text.append(more);
		return this;
	}
	/**
	 * Keeps only the text; the appended component's styles are dropped, not kept as a sibling.
	 */
	public MutableComponent append(Component more) { return append(more.getString()); }
	public MutableComponent withStyle(ChatFormatting... formats) {
		styles.addAll(Arrays.asList(formats));
		return this;
	}
}
