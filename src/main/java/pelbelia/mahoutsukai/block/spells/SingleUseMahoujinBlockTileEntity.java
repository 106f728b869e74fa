/*
 * Holds a block entity supplier and an optional scroll; createTileEntity is the one place the
 * supplier is used, and each call builds a new entity.
 */
package pelbelia.mahoutsukai.block.spells;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.block.BlockBase;
import pelbelia.mahoutsukai.tile.MahoujinTileEntity;

/**
 * A spell circle cast once, through the block entity it makes. A scroll spell's circle knows the
 * scroll it gives.
 */
public class SingleUseMahoujinBlockTileEntity extends BlockBase {
	/**
	 * ModBlocks passes ContractMahoujinTileEntity::new or ScrollMahoujinTileEntity::new here.
	 */
	private final BlockEntityType.BlockEntitySupplier<? extends MahoujinTileEntity> tileEntity;
	@Nullable
	public final Holder<Item> scroll;

	/**
	 * Every instance is built with default Properties.of(); scroll is null for the contract
	 * circle.
	 */
	public SingleUseMahoujinBlockTileEntity(BlockEntityType.BlockEntitySupplier<? extends MahoujinTileEntity> tileEntity, @Nullable Holder<Item> scroll) {
		super(Properties.of());
		this.tileEntity = tileEntity;
		this.scroll = scroll;
	}

	/**
	 * level may be null; only pos and state reach the supplier.
	 */
	public BlockEntity createTileEntity(BlockPos pos, BlockState state, @Nullable Level level) {
		return tileEntity.create(pos, state);
	}
}
