// Stand-in for Minecraft 1.21.1 (Blaze3D).
package com.mojang.blaze3d.platform;

public class Lighting {
	/**
	 * Does nothing here, whereas Minecraft sets the shader lights.
	 */
	public static void setupForEntityInInventory() {}
	public static void setupFor3DItems() {}
}
