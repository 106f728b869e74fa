/*
 * A plain item whose only addition is a static check that counts any entity implementing the Enemy
 * interface as a special target.
 */
package pelbelia.mahoutsukai.item.caliburn;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Item;

public class Caliburn extends Item {
	public Caliburn(Properties properties) {
		super(properties);
	}

	/**
	 * The targets struck unasked: hostile monsters.
	 */
	public static boolean specialTarget(LivingEntity entity) {
		return entity instanceof Enemy;
	}
}
