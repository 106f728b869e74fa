/*
 * Drives the explosion staff end to end in a loaded world. Each test opens a fresh world and
 * stands the player at (0.5, 0, 0.5) with the staff in the main hand, then uses and releases it
 * while counting ticks. The tests pin where the circle is placed and the tick on which a charged
 * blast lands. They also cover the beam fallback when nothing is in sight, when circles are
 * discarded, the beam-shape timeline, caster immunity and age limits of beam projectiles, and the
 * save and load round trip of both entities.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Host;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.item.ModItems;

class MysticStaffTest {
	private ServerPlayer player;
	private ServerLevel level;

	@BeforeEach
	void openWorld() throws Exception {
		player = Host.openWorld();
		level = player.serverLevel();
		// With default rotation the player looks along +z, so the circle lands 2 blocks ahead of
		// the eyes at (0.5, 1.62, 2.5), as the first test checks.
		player.setPos(0.5, 0, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.explosionStaff.get()));
	}

	private Zombie zombie(double x, double z) {
		Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
		zombie.setPos(x, 0, z);
		level.addFreshEntity(zombie);
		return zombie;
	}

	private MysticStaffMahoujinEntity useStaff() {
		player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
		// Takes the first circle found; each use here follows the removal of any earlier circle,
		// so it is the one just cast.
		return level.getEntitiesOfClass(MysticStaffMahoujinEntity.class, null).get(0);
	}

	/**
	 * Writes the entity's full save data, including its type id, which EntityType.create needs to
	 * rebuild it.
	 */
	private static CompoundTag saved(net.minecraft.world.entity.Entity entity) {
		CompoundTag tag = new CompoundTag();
		entity.save(tag);
		return tag;
	}

	@Test
	void circleBeamsAnExplosionOntoTheBlockInSight() {
		// The spell cloth is the block in the player's line of sight, and its near face at z 12 is
		// where the blast appears.
		level.setBlockAndUpdate(new BlockPos(0, 1, 12), ModBlocks.spellCloth.get().defaultBlockState());
		// The zombie stands two blocks to the +x side of the blast point, so the knockback checked
		// later must push it towards +x.
		Zombie zombie = zombie(2.5, 11.5);
		MysticStaffMahoujinEntity circle = useStaff();
		assertEquals(0, circle.position().distanceTo(new Vec3(0.5, 1.62, 2.5)), 1e-6);
		// Holding for 5 ticks only charges, and the circle stays until release.
		Host.tick(player, 5);
		assertFalse(circle.isRemoved());

		player.releaseUsingItem();
		// After release the blast takes 19 ticks: the first 18 leave the circle in place and the
		// zombie at its full 20 health, and the 19th removes the circle and deals the damage.
		Host.tick(player, 18);
		assertFalse(circle.isRemoved());
		assertEquals(20f, zombie.getHealth());
		Host.tick(player, 1);
		assertTrue(circle.isRemoved());
		assertTrue(zombie.getHealth() < 20f);
		assertTrue(zombie.getDeltaMovement().x > 0);
		Minecraft minecraft = Minecraft.getInstance();
		// Exactly one particle reaches the client: an explosion emitter at eye height on the
		// cloth's near face.
		assertEquals(ParticleTypes.EXPLOSION_EMITTER, minecraft.level.particles.get(0).type());
		assertEquals(0, minecraft.level.particles.get(0).position().distanceTo(new Vec3(0.5, 1.62, 12)), 1e-6);
		assertEquals(1, minecraft.level.particles.size());
	}

	@Test
	void staffFiresABeamWhenNothingIsInSight() {
		// No block lies along the line of sight, so release falls back to a projectile, and the
		// zombie stands on the same x in its path.
		Zombie zombie = zombie(0.5, 10);
		MysticStaffMahoujinEntity circle = useStaff();
		player.releaseUsingItem();
		// Unlike the blast, the beam fallback removes the circle on the first tick after release.
		Host.tick(player, 1);
		assertTrue(circle.isRemoved());
		BeamProjectileEntity beam = level.getEntitiesOfClass(BeamProjectileEntity.class, null).get(0);
		assertEquals(player.getUUID(), beam.getCasterUUID());
		// At 1.5 blocks per tick, five ticks cover the 7.5 blocks from the circle at z 2.5 to the
		// zombie at z 10, well inside the 10 ticks run.
		assertEquals(1.5, beam.getDeltaMovement().length(), 1e-6);
		Host.tick(player, 10);
		assertTrue(beam.isRemoved());
		assertTrue(zombie.getHealth() < 20f);
		// The hit leaves a single particle on the client.
		assertEquals(1, Minecraft.getInstance().level.particles.size());
	}

	@Test
	void circleGoesWithoutItsCaster() {
		MysticStaffMahoujinEntity circle = useStaff();
		// Built with no caster, this circle is removed on its first tick, while the caster's own
		// circle survives that same tick.
		MysticStaffMahoujinEntity orphan = new MysticStaffMahoujinEntity(ModEntities.EXPLOSION_MAHOUJIN.get(), level);
		level.addFreshEntity(orphan);
		Host.tick(player, 1);
		assertTrue(orphan.isRemoved());
		assertFalse(circle.isRemoved());
		// The caster puts the staff away without releasing it at a target.
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		Host.tick(player, 1);
		assertTrue(circle.isRemoved());

		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.explosionStaff.get()));
		MysticStaffMahoujinEntity left = useStaff();
		// Discarding the caster removes a circle that is still charging.
		player.discard();
		Host.tick(player, 1);
		assertTrue(left.isRemoved());
	}

	@Test
	void beamTimelineGrowsThenShrinks() {
		MysticStaffMahoujinEntity circle = useStaff();
		// With distance 24 the two checkpoints read length 12 then 2, offset -12 then -36, and
		// size 0.18 then 0.54. These fit the offset falling by 2 and the size rising by 0.03 per
		// shooting tick, while the length first grows and later shrinks.
		circle.setDistance(24);
		circle.startShoot(new Vec3(0, 0, 30));
		Host.tick(player, 6);
		assertArrayEquals(new float[]{12, -12, 0.18f}, new float[]{circle.getBeamLength(), circle.getBeamOffset(), circle.getBeamSize()}, 1e-4f);
		Host.tick(player, 12);
		assertArrayEquals(new float[]{2, -36, 0.54f}, new float[]{circle.getBeamLength(), circle.getBeamOffset(), circle.getBeamSize()}, 1e-4f);
		// startShoot resets the counter to 0, so after 18 ticks it reads 18.
		assertEquals(18, circle.getShootingTicks());
	}

	@Test
	void beamPassesItsCasterOnlyAtFirst() {
		// This beam has no caster and starts one block in front of the player moving towards it,
		// so it hits on the first tick.
		BeamProjectileEntity stray = new BeamProjectileEntity(level);
		stray.setPos(0.5, 1, 1.5);
		stray.setDeltaMovement(0, 0, -1);
		level.addFreshEntity(stray);
		Host.tick(player, 1);
		assertTrue(stray.isRemoved());
		// The same kind of beam, cast by the player: over 3 ticks it moves from z 3.5 to 0.5,
		// through the player, without hitting.
		BeamProjectileEntity beam = new BeamProjectileEntity(level, player.getUUID(), 1, 0, 0, 1, 1, 1, 1, 1, 0.3f, 1);
		beam.setPos(0.5, 1, 3.5);
		beam.setDeltaMovement(0, 0, -1);
		level.addFreshEntity(beam);
		Host.tick(player, 3);
		assertFalse(beam.isRemoved());
		assertEquals(20f, player.getHealth());

		// Once ticksSinceFired reads 5 the caster is no longer passed, so the same approach now
		// hits and damages them.
		beam.ticksSinceFired = 5;
		beam.setPos(0.5, 1, 1.5);
		Host.tick(player, 1);
		assertTrue(beam.isRemoved());
		assertTrue(player.getHealth() < 20f);
	}

	@Test
	void beamDespawnsPastItsLimits() {
		BeamProjectileEntity fired = new BeamProjectileEntity(level, player.getUUID(), 1, 0, 0, 1, 1, 1, 1, 1, 0.3f, 1);
		BeamProjectileEntity old = new BeamProjectileEntity(level, player.getUUID(), 1, 0, 0, 1, 1, 1, 1, 1, 0.3f, 1);
		level.addFreshEntity(fired);
		level.addFreshEntity(old);
		Host.tick(player, 1);
		// Each beam is set just short of a limit, one by the fired counter near 400 and one by age
		// near 800 ticks since creation. The next tick keeps both, and the one after removes both.
		fired.ticksSinceFired = 400;
		old.timeCreated = level.getGameTime() - 799;
		Host.tick(player, 1);
		assertFalse(fired.isRemoved() || old.isRemoved());
		Host.tick(player, 1);
		assertTrue(fired.isRemoved() && old.isRemoved());
	}

	@Test
	void entitiesSaveAndLoadTheirFields() {
		// The constructor marks the circle as having a beam and sets its colour from the four
		// floats, and startShoot leaves the shooting counter at 0, which the loaded copy must
		// keep.
		MysticStaffMahoujinEntity circle = new MysticStaffMahoujinEntity(level, player, true, 0.1f, 0.2f, 0.3f, 0.4f);
		circle.setDistance(7);
		circle.startShoot(Vec3.ZERO);
		circle.setRotationSpeed(3);
		circle.setCircleSize(2);
		CompoundTag tag = saved(circle);
		MysticStaffMahoujinEntity loaded = (MysticStaffMahoujinEntity) EntityType.create(tag, level).orElseThrow();
		assertEquals(List.of(player.getUUID(), true, 7f, 0, 3f, 2f), List.of(loaded.casterUUID, loaded.hasBeam(), loaded.getDistance(), loaded.getShootingTicks(), loaded.getRotationSpeed(), loaded.getCircleSize()));
		assertArrayEquals(circle.getColor(), loaded.getColor());

		// The last two floats are the radius 0.9 and the length 2.5, as the reloaded getters
		// confirm.
		BeamProjectileEntity beam = new BeamProjectileEntity(level, player.getUUID(), 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 2.5f);
		beam.setFired(true);
		beam.setRotationPitch(45);
		BeamProjectileEntity reloaded = (BeamProjectileEntity) EntityType.create(saved(beam), level).orElseThrow();
		assertEquals(List.of(player.getUUID(), true, 0.9f, 2.5f, 45f), List.of(reloaded.getCasterUUID(), reloaded.getFired(), reloaded.getRadius(), reloaded.getLength(), reloaded.getRotationPitch()));
		assertArrayEquals(beam.getColor(), reloaded.getColor());
	}
}
