/*
 * A block entity without data for the mahoujin type; the protected constructor lets subclasses
 * reuse it under their own registered types.
 */
package pelbelia.mahoutsukai.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class MahoujinTileEntity extends BlockEntity {
	public MahoujinTileEntity(BlockPos pos, BlockState state) {
		this(ModTileEntities.MAHOUJIN.get(), pos, state);
	}

	protected MahoujinTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}
}
