package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.render.shader.ModShaders;

/**
 * The mod's render types. A layer above 0 offsets the geometry's depth toward the camera, so that
 * stacked circles do not fight.
 */
public class MahoujinRenderType {
	/**
	 * Textured, coloured, full-bright quads blended over what lies behind them, drawn through
	 * walls when noDepth is set.
	 */
	public static RenderType createMahoujinRenderType(ResourceLocation texture, int layer, boolean noDepth) {
		// The shader is fetched at draw time, after the shader event has set it. The name carries
		// the layer but not the texture.
		RenderType type = create("mahoutsukai:mahoujin_" + layer, DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP, VertexFormat.Mode.QUADS, layer, () -> {
			RenderSystem.setShader(() -> ModShaders.PASSTHROUGH_QUADS);
			RenderSystem.setShaderTexture(0, texture);
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
		}, RenderSystem::disableBlend);
		return noDepth ? wrapNoDepthLayer(type) : type;
	}

	public static RenderType createLinesRenderType(double width, int layer) {
		return create("mahoutsukai:lines_" + width + "_" + layer, DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINES, layer, () -> {
			RenderSystem.setShader(GameRenderer::getRendertypeLinesShader);
			RenderSystem.lineWidth((float) width);
		}, () -> RenderSystem.lineWidth(1.0f));
	}

	/**
	 * The same render type, drawn without the depth test, so that it shows through walls.
	 */
	public static RenderType wrapNoDepthLayer(RenderType type) {
		// Buffer size 256, no crumbling, sorted on upload, as in create below.
		return new RenderType(type + "_no_depth", type.format(), type.mode(), 256, false, true, () -> {
			type.setupRenderState();
			// Depth testing is turned off after the wrapped type's own setup, so that setup cannot
			// turn it back on.
			RenderSystem.disableDepthTest();
		}, () -> {
			// Undone in the reverse order of setup.
			RenderSystem.enableDepthTest();
			type.clearRenderState();
		}) {};
	}

	private static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int layer, Runnable setup, Runnable clear) {
		return new RenderType(name, format, mode, 256, false, true, () -> {
			setup.run();
			if (layer > 0) {
				// Negative values pull the depth toward the camera: layer 2 gives factor -2 and
				// units -10.
				RenderSystem.polygonOffset(-layer, -10.0f);
				RenderSystem.enablePolygonOffset();
			}
		}, () -> {
			if (layer > 0) {
				// Reset, so that types drawn after this one are not offset.
				RenderSystem.polygonOffset(0.0f, 0.0f);
				RenderSystem.disablePolygonOffset();
			}
			clear.run();
		}) {};
	}
}
