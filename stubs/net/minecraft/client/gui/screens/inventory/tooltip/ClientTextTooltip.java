// Stand-in for Minecraft 1.21.1: a tooltip line of text.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class ClientTextTooltip implements ClientTooltipComponent {
	private final FormattedCharSequence text;
	public ClientTextTooltip(FormattedCharSequence text) { this.text = text; }
	@Override
	public void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
		font.drawInBatch(text, x, y, -1, true, matrix, bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
	}
}
