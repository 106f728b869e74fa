/*
 * Plain in-memory mahou data with getters and setters and no checks.
 */
package pelbelia.mahoutsukai.dataattachments.mahou;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

public class Mahou implements IMahou {
	private int storedMana = 0;
	/**
	 * No setter changes this, so every instance reports 1000.
	 */
	private int maxMana = 1000;
	@Nullable
	private BlockPos familiarInterestingBlock = null;

	@Override
	public int getStoredMana() {
		return storedMana;
	}

	@Override
	public void setStoredMana(int mana) {
		// Stores the value as given: nothing clamps it to 0..maxMana.
		this.storedMana = mana;
	}

	@Override
	public int getMaxMana() {
		return maxMana;
	}

	@Override
	@Nullable
	public BlockPos getFamiliarInterestingBlock() {
		return familiarInterestingBlock;
	}

	@Override
	public void setFamiliarInterestingBlock(@Nullable BlockPos pos) {
		this.familiarInterestingBlock = pos;
	}
}
