// Stand-in for Minecraft 1.21.1: a mod's packet.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamMemberEncoder;
import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
	Type<? extends CustomPacketPayload> type();
	static <B extends FriendlyByteBuf, T extends CustomPacketPayload> StreamCodec<B, T> codec(StreamMemberEncoder<B, T> encoder, StreamDecoder<B, T> decoder) {
		return new StreamCodec<>() {
			@Override
			public T decode(B buffer) { return decoder.decode(buffer); }
			@Override
			public void encode(B buffer, T value) { encoder.encode(value, buffer); }
		};
	}
	record Type<T extends CustomPacketPayload>(ResourceLocation id) {}
}
