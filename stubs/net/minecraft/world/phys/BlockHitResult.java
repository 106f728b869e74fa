// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
	private final boolean miss;
	private final BlockPos blockPos;
	/**
	 * No hit face is kept here, unlike Minecraft, which records a direction.
	 */
	public BlockHitResult(Vec3 location, BlockPos blockPos, boolean miss) {
		super(location);
		this.blockPos = blockPos;
		this.miss = miss;
	}
	public BlockPos getBlockPos() { return blockPos; }
	@Override
	public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
