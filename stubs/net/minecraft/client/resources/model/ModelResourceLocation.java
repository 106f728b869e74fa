// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id) {
	public static ModelResourceLocation standalone(ResourceLocation id) { return new ModelResourceLocation(id); }
}
