package pelbelia.mahoutsukai.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.block.spells.SingleUseMahoujinBlockTileEntity;

/**
 * The block entity of the scroll spells: it gives the scroll its circle names.
 */
public class ScrollMahoujinTileEntity extends MahoujinTileEntity implements ScrollGiver {
	public ScrollMahoujinTileEntity(BlockPos pos, BlockState state) {
		super(ModTileEntities.SCROLL_MAHOUJIN.get(), pos, state);
	}

	@Override
	public ItemStack getItemToGive() {
		// The block must be a SingleUseMahoujinBlockTileEntity, or the cast throws. Each call
		// returns a new stack of one scroll.
		return new ItemStack(((SingleUseMahoujinBlockTileEntity) getBlockState().getBlock()).scroll);
	}
}
