// Stand-in for Minecraft 1.21.1: a render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexFormat;

public abstract class RenderType {
	private final String name;
	private final VertexFormat format;
	private final VertexFormat.Mode mode;
	private final Runnable setupState;
	private final Runnable clearState;
	/**
	 * bufferSize, affectsCrumbling and sortOnUpload are ignored in this stub.
	 */
	public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		this.name = name;
		this.format = format;
		this.mode = mode;
		this.setupState = setupState;
		this.clearState = clearState;
	}
	public VertexFormat format() { return format; }
	public VertexFormat.Mode mode() { return mode; }
	public void setupRenderState() { setupState.run(); }
	public void clearRenderState() { clearState.run(); }
	public void draw(MeshData mesh) {
		mesh.renderType = this;
		setupRenderState();
		BufferUploader.drawWithShader(mesh);
		clearRenderState();
	}
	@Override
	public String toString() { return name; }
}
