/*
 * An effect check that accepts null: a missing entity counts as not having the effect rather than
 * throwing.
 */
package pelbelia.mahoutsukai.util;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;

public class EffectUtil {
	public static boolean hasBuff(@Nullable LivingEntity entity, Holder<MobEffect> effect) {
		return entity != null && entity.hasEffect(effect);
	}
}
