package pelbelia.mahoutsukai.dataattachments.mahou;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

/**
 * A player's mahou data: their mana, and the block their familiar found.
 */
public interface IMahou {
	int getStoredMana();

	void setStoredMana(int mana);

	int getMaxMana();

	/**
	 * Null when no block is set.
	 */
	@Nullable
	BlockPos getFamiliarInterestingBlock();

	/**
	 * Null clears the block.
	 */
	void setFamiliarInterestingBlock(@Nullable BlockPos pos);
}
