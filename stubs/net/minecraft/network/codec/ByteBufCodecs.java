// Stand-in for Minecraft 1.21.1: the host types these on Netty's ByteBuf, here on the in-process buffer.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<FriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
		@Override
		public Integer decode(FriendlyByteBuf buffer) { return buffer.readVarInt(); }
		@Override
		public void encode(FriendlyByteBuf buffer, Integer value) { buffer.writeVarInt(value); }
	};
	StreamCodec<FriendlyByteBuf, Float> FLOAT = new StreamCodec<>() {
		@Override
		public Float decode(FriendlyByteBuf buffer) { return buffer.readFloat(); }
		@Override
		public void encode(FriendlyByteBuf buffer, Float value) { buffer.writeFloat(value); }
	};
}
