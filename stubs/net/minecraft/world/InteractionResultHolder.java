// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

public record InteractionResultHolder<T>() {
	/**
	 * The object and result are dropped, unlike Minecraft's holder.
	 */
	public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>(); }
	public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>(); }
	public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(); }
}
