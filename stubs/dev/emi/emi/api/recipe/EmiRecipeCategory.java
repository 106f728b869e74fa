// Stand-in for EMI 1.1.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.render.EmiRenderable;
import net.minecraft.resources.ResourceLocation;

public class EmiRecipeCategory {
	private final ResourceLocation id;
	/**
	 * The icon is dropped here; EMI keeps it to draw the category.
	 */
	public EmiRecipeCategory(ResourceLocation id, EmiRenderable icon) { this.id = id; }
	public ResourceLocation getId() { return id; }
}
