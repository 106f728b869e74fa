// Stand-in for Minecraft 1.21.1 (Blaze3D): keeps the vertices it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
	public final VertexFormat.Mode mode;
	public final List<Vertex> vertices = new ArrayList<>();
	public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; }
	@Override
	public VertexConsumer addVertex(float x, float y, float z) {
		vertices.add(new Vertex(x, y, z));
		return this;
	}
	@Override
	public VertexConsumer setColor(int r, int g, int b, int a) {
		vertices.getLast().color = new int[]{r, g, b, a};
		return this;
	}
	@Override
	public VertexConsumer setUv(float u, float v) { return this; }
	@Override
	public VertexConsumer setUv2(int u, int v) { return this; }
	@Override
	public VertexConsumer setNormal(float x, float y, float z) { return this; }
	public MeshData buildOrThrow() {
		if (vertices.isEmpty()) {
			throw new IllegalStateException("BufferBuilder was empty");
		}
		return new MeshData(this);
	}
	public static final class Vertex {
		public final float x;
		public final float y;
		public final float z;
		public int[] color;
		Vertex(float x, float y, float z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
