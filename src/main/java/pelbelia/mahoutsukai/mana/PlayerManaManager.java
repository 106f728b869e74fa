package pelbelia.mahoutsukai.mana;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import pelbelia.mahoutsukai.dataattachments.mahou.IMahou;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitTileEntity;
import pelbelia.mahoutsukai.util.Utils;

public class PlayerManaManager {
	// How far from a spell its caster's mana stores may pay for it.
	public static final int BATTERY_RANGE = 8;

	/**
	 * Takes the cost from a mana store of the caster's near the position, if one holds enough, and
	 * says whether it did.
	 */
	public static boolean getManaFromBatteriesFirst(BlockPos pos, Level level, UUID caster, int cost) {
		// A 17 by 17 by 17 cube, 4913 positions, scanned x, then y, then z; the first match pays
		// the whole cost.
		for (int x = -BATTERY_RANGE; x <= BATTERY_RANGE; x++) {
			for (int y = -BATTERY_RANGE; y <= BATTERY_RANGE; y++) {
				for (int z = -BATTERY_RANGE; z <= BATTERY_RANGE; z++) {
					BlockEntity blockEntity = level.getBlockEntity(pos.offset(x, y, z));
					// A store holding less than the cost is skipped, even when several together
					// would cover it. Only stores owned by the caster count.
					if (blockEntity instanceof ManaCircuitTileEntity circuit && caster.equals(circuit.getOwnerUUID()) && circuit.getMana() >= cost) {
						circuit.setMana(circuit.getMana() - cost);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Takes mana from the player's mahou data and returns how much it took. With allOrNothing, a
	 * player holding less than the amount gives none; a simulation takes none.
	 */
	public static int drainMana(Player player, int amount, boolean simulate, boolean allOrNothing) {
		IMahou mahou = Utils.getPlayerMahou(player);
		// Holding 30 and asked for 50, this takes 30, or none with allOrNothing.
		int taken = Math.min(amount, mahou.getStoredMana());
		if (allOrNothing && taken < amount) {
			return 0;
		}
		if (!simulate) {
			mahou.setStoredMana(mahou.getStoredMana() - taken);
		}
		return taken;
	}
}
