// Stand-in for Minecraft 1.21.1 (Blaze3D): a mesh, and the state it was drawn with.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class MeshData {
	public final VertexFormat.Mode mode;
	public final List<BufferBuilder.Vertex> vertices;
	public RenderType renderType;
	public ShaderInstance shader;
	public ResourceLocation texture;
	public boolean depthTest;
	MeshData(BufferBuilder builder) {
		mode = builder.mode;
		vertices = List.copyOf(builder.vertices);
	}
	/**
	 * Copies RenderSystem state at draw time; the real mesh keeps no such fields.
	 */
	void drawn() {
		shader = RenderSystem.shader;
		texture = RenderSystem.shaderTextures[0];
		depthTest = RenderSystem.depthTest;
	}
}
