/*
 * Holding use summons a circle two blocks ahead of the caster's eyes and records it in a static
 * map keyed by player UUID. Releasing takes that entry back out and traces the caster's look up to
 * the configured range. A block hit hands the hit point to the circle to shoot at. A miss spawns a
 * free beam instead and ends the circle. The circle is found at release only through the map, so
 * use and release must both reach the server.
 */
package pelbelia.mahoutsukai.item.spells.mystic.MysticStaff;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.dataattachments.mahou.IMahou;
import pelbelia.mahoutsukai.entity.mahoujin.BeamProjectileEntity;
import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffMahoujinEntity;

/**
 * While used, the caster's circle stands before them. Released at a block in sight, the circle
 * beams an explosion onto it; released at nothing, the staff fires a beam along the caster's look.
 */
public class MysticStaff extends Item {
	/**
	 * One live circle per caster, shared across all levels; a second use before release overwrites
	 * the entry.
	 */
	private static final Map<UUID, MysticStaffMahoujinEntity> circles = new HashMap<>();

	public MysticStaff(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		if (!level.isClientSide) {
			MysticStaffMahoujinEntity circle = new MysticStaffMahoujinEntity(level, player, true, 1.0f, 0.2f, 0.2f, 1.0f);
			// For example, an eye at (0, 65.6, 0) looking along +x puts the circle at (2, 65.6,
			// 0).
			Vec3 pos = player.getEyePosition().add(player.getLookAngle().scale(2.0));
			circle.setPos(pos.x, pos.y, pos.z);
			circle.setCircleSize(2.0f);
			level.addFreshEntity(circle);
			circles.put(player.getUUID(), circle);
		}
		// Runs on both sides so the client also enters the using state that later ends in
		// releaseUsing.
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// 72000 ticks is an hour at 20 ticks a second, so use ends by release rather than by
		// expiring.
		return 72000;
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		// Skips client calls, non-player users and players with no recorded circle.
		if (level.isClientSide || !(entity instanceof Player player) || !circles.containsKey(player.getUUID())) {
			return;
		}
		MysticStaffMahoujinEntity circle = circles.remove(player.getUUID());
		Vec3 eye = player.getEyePosition();
		// OUTLINE stops on a block's outline shape, and fluids are ignored, so water does not
		// catch the ray.
		HitResult hit = level.clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(MTConfig.MYSTIC_STAFF_RANGE)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
		if (hit.getType() == HitResult.Type.BLOCK) {
			// The circle is told its distance to the target before it starts shooting at that
			// point.
			circle.setDistance((float) circle.position().distanceTo(hit.getLocation()));
			circle.startShoot(hit.getLocation());
		} else {
			BeamProjectileEntity beam = new BeamProjectileEntity(level, player.getUUID(), 1.0f, 0.2f, 0.2f, 1.0f, 1.0f, 0.47f, 0.22f, 1.0f, 0.3f, 1.0f);
			beam.setLookPos(false, player, true);
			beam.setDeltaMovement(player.getLookAngle().scale(1.5));
			beam.setFired(true);
			level.addFreshEntity(beam);
			// Shooting without a target ends the circle on its next tick.
			circle.setShootingTicks(0);
		}
	}

	/**
	 * The explosion's damage: the setting's base, plus a share of the caster's mana capacity when
	 * scaled.
	 */
	public static float getExplosionDamage(boolean scaled, @Nullable IMahou mahou) {
		// For example, a base of 10, a max mana of 1000 and 0.01 per mana would give 20; when
		// unscaled or without mahou data, the result is just the base.
		float damage = MTConfig.MYSTIC_STAFF_DAMAGE;
		if (scaled && mahou != null) {
			damage += mahou.getMaxMana() * MTConfig.MYSTIC_STAFF_DAMAGE_PER_MANA;
		}
		return damage;
	}
}
