// Stand-in for Minecraft 1.21.1 (Blaze3D).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	/**
	 * Empty formats here; the real ones list vertex elements.
	 */
	public static final VertexFormat POSITION_COLOR_TEX_LIGHTMAP = new VertexFormat();
	public static final VertexFormat POSITION_COLOR_NORMAL = new VertexFormat();
	public static final VertexFormat NEW_ENTITY = new VertexFormat();
}
