/*
 * Loads the passthrough_quads shader when the client registers shaders and stores it in a static
 * field read by the mod's quad render type setup. The field stays null until that event has run.
 */
package pelbelia.mahoutsukai.render.shader;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

public class ModShaders {
	public static ShaderInstance PASSTHROUGH_QUADS;

	public static void register(RegisterShadersEvent event) {
		try {
			event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("mahoutsukai", "passthrough_quads"), DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP), shader -> PASSTHROUGH_QUADS = shader);
		} catch (IOException e) {
			// A missing or broken shader file stops registration with an unchecked error instead
			// of being ignored.
			throw new UncheckedIOException(e);
		}
	}
}
