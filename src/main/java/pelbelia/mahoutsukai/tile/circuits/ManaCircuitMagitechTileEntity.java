/*
 * A mana circuit block entity with its parent's state and behaviour, built under the
 * MANA_CIRCUIT_MAGITECH type instead of the parent's.
 */
package pelbelia.mahoutsukai.tile.circuits;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ManaCircuitMagitechTileEntity extends ManaCircuitTileEntity {
	public ManaCircuitMagitechTileEntity(BlockPos pos, BlockState state) {
		super(ModTileEntities.MANA_CIRCUIT_MAGITECH.get(), pos, state);
	}
}
