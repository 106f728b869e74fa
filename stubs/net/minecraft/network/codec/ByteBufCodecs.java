// Stand-in for Minecraft 1.21.1: typed on the in-process buffer, not Netty's ByteBuf.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<FriendlyByteBuf, Integer> VAR_INT = FriendlyByteBuf.inProcess(value -> value);
	StreamCodec<FriendlyByteBuf, Float> FLOAT = FriendlyByteBuf.inProcess(value -> value);
}
