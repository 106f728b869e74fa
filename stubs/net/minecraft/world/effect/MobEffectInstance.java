// Stand-in for Minecraft 1.21.1: an effect on an entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class MobEffectInstance {
	public static final StreamCodec<RegistryFriendlyByteBuf, MobEffectInstance> STREAM_CODEC = RegistryFriendlyByteBuf.inProcess(e -> new MobEffectInstance(e.effect, e.duration, e.amplifier));
	private final Holder<MobEffect> effect;
	private final int duration;
	private final int amplifier;
	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}
	public Holder<MobEffect> getEffect() { return effect; }
	public boolean showIcon() { return true; }
}
