// Stand-in for EMI 1.1.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiStack;

public interface WidgetHolder {
	SlotWidget addSlot(EmiStack stack, int x, int y);
	/**
	 * Returns nothing here; EMI returns the new texture widget.
	 */
	void addTexture(EmiTexture texture, int x, int y);
}
