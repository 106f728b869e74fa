// Stand-in for Minecraft 1.21.1 (Blaze3D).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferUploader {
	public static final List<MeshData> drawn = new ArrayList<>();
	/**
	 * Records instead of drawing, unlike the real uploader.
	 */
	public static void drawWithShader(MeshData mesh) {
		mesh.drawn();
		drawn.add(mesh);
	}
}
