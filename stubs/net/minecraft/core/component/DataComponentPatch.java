// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.component;

public final class DataComponentPatch {
	public static final DataComponentPatch EMPTY = new DataComponentPatch();
}
