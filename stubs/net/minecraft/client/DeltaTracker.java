// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ONE = ignoreFrozen -> 1f;
	float getGameTimeDeltaPartialTick(boolean ignoreFrozen);
}
