// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
	private final BlockPos worldPosition;
	private final BlockState blockState;
	/**
	 * The type argument is dropped here, unlike Minecraft, which keeps it on the block entity.
	 */
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.worldPosition = pos;
		this.blockState = state;
	}
	public BlockPos getBlockPos() { return worldPosition; }
	public BlockState getBlockState() { return blockState; }
}
