// Stand-in for Minecraft 1.21.1: the effect icons.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
	private static final ResourceLocation ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/mob_effects.png");
	public TextureAtlasSprite get(Holder<MobEffect> effect) {
		// Makes a new sprite from the effect's id; no atlas is loaded.
		return new TextureAtlasSprite(ATLAS, BuiltInRegistries.MOB_EFFECT.getKey(effect.value()));
	}
}
