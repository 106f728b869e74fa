// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
	public DamageSource magic() { return new DamageSource(null); }
	public DamageSource explosion(Entity source, Entity attacker) { return new DamageSource(attacker); }
}
