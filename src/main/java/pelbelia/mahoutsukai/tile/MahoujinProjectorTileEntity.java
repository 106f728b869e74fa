/*
 * A block entity with no data or logic of its own, bound to the registered projector type.
 */
package pelbelia.mahoutsukai.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MahoujinProjectorTileEntity extends BlockEntity {
	public MahoujinProjectorTileEntity(BlockPos pos, BlockState state) {
		super(ModTileEntities.PROJECTOR.get(), pos, state);
	}
}
