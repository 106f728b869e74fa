// Stand-in for Minecraft 1.21.1: buffers by render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);
	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, BufferBuilder> pending = new LinkedHashMap<>();
		@Override
		public VertexConsumer getBuffer(RenderType type) { return pending.computeIfAbsent(type, t -> new BufferBuilder(t.mode(), t.format())); }
		public void endBatch() { List.copyOf(pending.keySet()).forEach(this::endBatch); }
		public void endBatch(RenderType type) {
			BufferBuilder builder = pending.remove(type);
			if (builder != null && !builder.vertices.isEmpty()) {
				type.draw(builder.buildOrThrow());
			}
		}
	}
}
