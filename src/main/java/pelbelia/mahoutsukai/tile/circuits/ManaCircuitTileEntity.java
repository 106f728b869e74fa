/*
 * Holds three plain values for a mana circuit block: an on flag, a mana count and an optional
 * owner UUID. Each is read and written through a getter and setter that do no checks. The public
 * constructor uses the MANA_CIRCUIT type, and the protected one lets subclasses pass their own
 * type while keeping the same state. A new circuit starts off, empty and unowned.
 */
package pelbelia.mahoutsukai.tile.circuits;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.tile.ModTileEntities;

/**
 * A mana store: whether it is on, the mana it holds, and its owner.
 */
public class ManaCircuitTileEntity extends BlockEntity {
	private boolean on = false;
	/**
	 * No bounds are kept here: setMana stores any int, negative included.
	 */
	private int mana = 0;
	/**
	 * Null means unowned; the lance tests show that only a store owned by the caster pays for the
	 * caster's smites.
	 */
	@Nullable
	private UUID ownerUUID = null;

	public ManaCircuitTileEntity(BlockPos pos, BlockState state) {
		this(ModTileEntities.MANA_CIRCUIT.get(), pos, state);
	}

	protected ManaCircuitTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	public int getMana() {
		return mana;
	}

	public void setMana(int mana) {
		this.mana = mana;
	}

	@Nullable
	public UUID getOwnerUUID() {
		return ownerUUID;
	}

	public void setOwnerUUID(@Nullable UUID ownerUUID) {
		this.ownerUUID = ownerUUID;
	}
}
