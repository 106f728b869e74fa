/*
 * A circle block entity of the CONTRACT_MAHOUJIN type. It also carries a static check that decides
 * whether a spell spares an entity, and that check needs no instance: it reads only the caster
 * UUID and the entity.
 */
package pelbelia.mahoutsukai.tile.exchange;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ContractMahoujinTileEntity extends MahoujinTileEntity {
	public ContractMahoujinTileEntity(BlockPos pos, BlockState state) {
		super(ModTileEntities.CONTRACT_MAHOUJIN.get(), pos, state);
	}

	/**
	 * A caster's spells spare the caster himself and what the caster owns.
	 */
	public static boolean isImmuneToSpell(Level level, @Nullable UUID caster, Entity entity) {
		// False whenever the caster is unknown; otherwise true for the caster's own entity or an
		// ownable entity whose owner UUID matches, so an untamed or foreign pet is not spared.
		return caster != null && (caster.equals(entity.getUUID()) || entity instanceof OwnableEntity owned && caster.equals(owned.getOwnerUUID()));
	}
}
