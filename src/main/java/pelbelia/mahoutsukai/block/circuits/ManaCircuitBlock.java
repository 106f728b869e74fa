/*
 * A block whose game-created block entity, through EntityBlock, is a ManaCircuitTileEntity.
 */
package pelbelia.mahoutsukai.block.circuits;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.block.BlockBase;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitTileEntity;

public class ManaCircuitBlock extends BlockBase implements EntityBlock {
	public ManaCircuitBlock(Properties properties) {
		super(properties);
	}

	/**
	 * The game calls this for each placed or loaded block of this type; the magitech subclass
	 * overrides it to swap the entity.
	 */
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ManaCircuitTileEntity(pos, state);
	}
}
