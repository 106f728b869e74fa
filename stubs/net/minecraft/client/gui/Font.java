// Stand-in for Minecraft 1.21.1: the font; text drawn is kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class Font {
	public final int lineHeight = 9;
	public final List<Text> drawn = new ArrayList<>();
	/**
	 * Six per character here; the real font sums each glyph's advance.
	 */
	public int width(String text) { return text.length() * 6; }
	public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int background, int light) {
		drawn.add(new Text(text, x, y, color));
		return (int) x + width(text);
	}
	public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int background, int light) {
		return drawInBatch(text.text(), x, y, color, shadow, pose, buffer, mode, background, light);
	}
	public enum DisplayMode {
		NORMAL
	}
	public record Text(String text, float x, float y, int color) {}
}
