// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.component;

import java.util.Objects;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {
	static <T> Builder<T> builder() {
		return new Builder<>();
	}
	class Builder<T> {
		private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;
		public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
			this.streamCodec = streamCodec;
			return this;
		}
		/**
		 * Requires a stream codec here, while Minecraft also accepts a persistent codec alone.
		 */
		public DataComponentType<T> build() {
			Objects.requireNonNull(streamCodec, "Missing Codec for component");
			return new DataComponentType<>() {};
		}
	}
}
