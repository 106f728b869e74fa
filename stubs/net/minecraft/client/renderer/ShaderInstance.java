// Stand-in for Minecraft 1.21.1: a core shader, read from its files.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
	ShaderInstance() {}
	/**
	 * Only checks that the JSON names both programs and that their files can be read; nothing is
	 * compiled or linked, unlike Minecraft.
	 */
	public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
		String json = read(provider, location.withPath("shaders/core/" + location.getPath() + ".json"));
		for (String stage : new String[]{"vertex", "fragment"}) {
			Matcher program = Pattern.compile("\"" + stage + "\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
			if (!program.find()) {
				throw new IOException("No " + stage + " program in " + location);
			}
			ResourceLocation source = ResourceLocation.parse(program.group(1));
			read(provider, source.withPath("shaders/core/" + source.getPath() + (stage.equals("vertex") ? ".vsh" : ".fsh")));
		}
	}
	private static String read(ResourceProvider provider, ResourceLocation file) throws IOException {
		try (InputStream in = provider.getResourceOrThrow(file).open()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
