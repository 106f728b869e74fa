package pelbelia.mahoutsukai.item.spells.mystic.MysticStaff;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The staff's explosion, of a size around a centre.
 */
public class Bakuretsu {
	/**
	 * Filled by explosionA with players only, one push per player; a player pushed twice keeps the
	 * later push.
	 */
	public final Map<Player, Vec3> knockback = new HashMap<>();
	private final int size;
	private final Vec3 centre;
	private final float damage;

	public Bakuretsu(int size, float x, float y, float z, float damage) {
		this.size = size;
		this.centre = new Vec3(x, y, z);
		this.damage = damage;
	}

	/**
	 * Hurts each living entity within the size, the caster being the attacker, and pushes it away
	 * from the centre, harder the nearer it stood. Pushed players' pushes are kept for their
	 * packets.
	 */
	public void explosionA(Level level, Player caster) {
		// A cube of half-width size around the centre; the distance check below trims it to a
		// sphere.
		AABB area = new AABB(centre.x - size, centre.y - size, centre.z - size, centre.x + size, centre.y + size, centre.z + size);
		for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, area)) {
			double distance = entity.position().distanceTo(centre);
			if (distance > size) {
				continue;
			}
			entity.hurt(level.damageSources().explosion(caster, caster), damage);
			// The push falls linearly to nothing at the edge: with size 4, an entity 1 away gets
			// length 0.75. An entity exactly on the centre gets no push.
			Vec3 push = entity.position().subtract(centre).normalize().scale(1.0 - distance / size);
			entity.setDeltaMovement(entity.getDeltaMovement().add(push));
			if (entity instanceof Player player) {
				knockback.put(player, push);
			}
		}
	}
}
