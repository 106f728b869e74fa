/*
 * Same block as ManaCircuitBlock except that its block entity is a ManaCircuitMagitechTileEntity.
 */
package pelbelia.mahoutsukai.block.circuits;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.tile.circuits.ManaCircuitMagitechTileEntity;

public class ManaCircuitMagitechBlock extends ManaCircuitBlock {
	public ManaCircuitMagitechBlock(Properties properties) {
		super(properties);
	}

	/**
	 * Overriding only this keeps every other behaviour of the parent block.
	 */
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ManaCircuitMagitechTileEntity(pos, state);
	}
}
