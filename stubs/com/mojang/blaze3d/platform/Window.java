// Stand-in for Minecraft 1.21.1 (Blaze3D).
package com.mojang.blaze3d.platform;

public class Window {
	/**
	 * Fixed here; the real window computes it from the framebuffer size and GUI scale.
	 */
	public int guiScaledWidth = 427;
	public int guiScaledHeight = 240;
	public int getGuiScaledWidth() { return guiScaledWidth; }
	public int getGuiScaledHeight() { return guiScaledHeight; }
}
