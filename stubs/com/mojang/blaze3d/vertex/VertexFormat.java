// Stand-in for Minecraft 1.21.1 (Blaze3D).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	VertexFormat() {}
	public enum Mode {
		/**
		 * Only two of Blaze3D's modes are present.
		 */
		LINES,
		QUADS
	}
}
