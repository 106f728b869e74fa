/*
 * Server-side countdown entity: it counts ticks from spawn and, on the STRIKE_DELAY-th, deals
 * magic damage to its target if that target is still alive, then removes itself whether or not it
 * hit.
 */
package pelbelia.mahoutsukai.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * A smite from above: it strikes its target for its damage shortly after it appears, then goes.
 */
public class SmiteEntity extends Entity {
	public static final String entityName = "smite_entity";
	/**
	 * Example: spawned with life 0, the tenth server tick brings life to 10, strikes and discards
	 * in that same tick.
	 */
	public static final int STRIKE_DELAY = 10;

	@Nullable
	private LivingEntity target;
	private float damage;
	private int life = 0;
	// The smite's colour and size, for its renderer.
	public float[] color = {1, 1, 1, 1};
	public float size;

	/**
	 * Used by the entity type's factory; target stays null and damage 0 here, so such a smite
	 * deals nothing and just disappears after the delay.
	 */
	public SmiteEntity(EntityType<?> type, Level level) {
		super(type, level);
	}

	public SmiteEntity(Level level, LivingEntity target, float r, float g, float b, float a, float size, float damage) {
		this(ModEntities.SMITE.get(), level);
		this.target = target;
		this.color = new float[]{r, g, b, a};
		this.size = size;
		this.damage = damage;
	}

	@Override
	public void tick() {
		super.tick();
		// The client never counts, so only the server decides when the strike lands.
		if (!level().isClientSide && ++life >= STRIKE_DELAY) {
			if (target != null && target.isAlive()) {
				target.hurt(level().damageSources().magic(), damage);
			}
			discard();
		}
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag compound) {
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag compound) {
	}
}
