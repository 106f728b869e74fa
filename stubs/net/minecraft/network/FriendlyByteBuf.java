// Stand-in for Minecraft 1.21.1: an in-process packet buffer (no bytes).
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.UnaryOperator;
import net.minecraft.network.codec.StreamCodec;

public class FriendlyByteBuf {
	/** A codec that passes a copy of each value through the buffer. */
	@SuppressWarnings("unchecked")
	public static <B extends FriendlyByteBuf, V> StreamCodec<B, V> inProcess(UnaryOperator<V> copy) {
		return new StreamCodec<>() {
			@Override
			public V decode(B buffer) { return (V) buffer.read(); }
			@Override
			public void encode(B buffer, V value) { buffer.write(copy.apply(value)); }
		};
	}
	/**
	 * Each read must match the type of the matching write, or the cast fails; reading an empty
	 * queue throws NoSuchElementException.
	 */
	private final Deque<Object> values = new ArrayDeque<>();
	public FriendlyByteBuf write(Object value) {
		values.add(value);
		return this;
	}
	public Object read() { return values.remove(); }
	public FriendlyByteBuf writeBoolean(boolean value) { return write(value); }
	public boolean readBoolean() { return (Boolean) read(); }
	public FriendlyByteBuf writeDouble(double value) { return write(value); }
	public double readDouble() { return (Double) read(); }
	public FriendlyByteBuf writeFloat(float value) { return write(value); }
	public float readFloat() { return (Float) read(); }
	public FriendlyByteBuf writeVarInt(int value) { return write(value); }
	public int readVarInt() { return (Integer) read(); }
}
