/*
 * Declares the mod's two beneficial status effects in a deferred register, whose holders resolve
 * only once the register is attached to the mod event bus.
 */
package pelbelia.mahoutsukai.potion;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import pelbelia.mahoutsukai.MahouTsukaiMod;

public class ModEffects {
	public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, MahouTsukaiMod.MODID);

	/**
	 * An anonymous subclass is needed because MobEffect's constructor is protected; the int is the
	 * effect's colour.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> INSIGHT = EFFECTS.register("insight", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x9B59D0) {});
	public static final DeferredHolder<MobEffect, MobEffect> INTERESTING_BLOCK = EFFECTS.register("interesting_block", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x5BD1FC) {});
}
