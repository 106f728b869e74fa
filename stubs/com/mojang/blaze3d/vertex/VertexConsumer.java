// Stand-in for Minecraft 1.21.1 (Blaze3D): what vertices are written to.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
	VertexConsumer setColor(int r, int g, int b, int a);
	VertexConsumer setUv(float u, float v);
	VertexConsumer setUv2(int u, int v);
	VertexConsumer setNormal(float x, float y, float z);
	default VertexConsumer setColor(float r, float g, float b, float a) {
		return setColor((int) (r * 255f), (int) (g * 255f), (int) (b * 255f), (int) (a * 255f));
	}
	default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
		Vector3f v = pose.transformPosition(x, y, z, new Vector3f());
		return addVertex(v.x(), v.y(), v.z());
	}
}
