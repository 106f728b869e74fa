// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;

public class Gui {
	public final List<LayeredDraw.Layer> layers = new ArrayList<>();
	/**
	 * Runs only the layers added to this list, in list order; Minecraft's Gui also draws its own
	 * HUD layers.
	 */
	public void render(GuiGraphics graphics, DeltaTracker deltaTracker) { layers.forEach(layer -> layer.render(graphics, deltaTracker)); }
}
