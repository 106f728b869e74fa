// Stand-in for Minecraft 1.21.1 (Blaze3D): the render state a draw is recorded with.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
	public static boolean depthTest = true;
	public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
	public static ShaderInstance shader;
	/**
	 * These calls do nothing in this stub; the real ones set blend, colour, cull, polygon offset
	 * and line width state.
	 */
	public static void enableBlend() {}
	public static void disableBlend() {}
	public static void enableDepthTest() { depthTest = true; }
	public static void disableDepthTest() { depthTest = false; }
	public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
	public static void setShaderColor(float r, float g, float b, float a) {}
	public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }
	public static void blendFunc(int src, int dst) {}
	public static void defaultBlendFunc() {}
	public static void enableCull() {}
	public static void polygonOffset(float factor, float units) {}
	public static void enablePolygonOffset() {}
	public static void disablePolygonOffset() {}
	public static void lineWidth(float width) {}
	public static void runAsFancy(Runnable runnable) { runnable.run(); }
}
