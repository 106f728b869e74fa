// Stand-in for Minecraft 1.21.1: entity hit tests.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
	public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter) {
		double nearest = Double.MAX_VALUE;
		EntityHitResult result = null;
		for (Entity entity : level.getEntities(projectile, box, filter)) {
			Optional<Vec3> hit = entity.getBoundingBox().inflate(0.3).clip(start, end);
			if (hit.isPresent() && start.distanceToSqr(hit.get()) < nearest) {
				nearest = start.distanceToSqr(hit.get());
				result = new EntityHitResult(entity, hit.get());
			}
		}
		return result;
	}
}
