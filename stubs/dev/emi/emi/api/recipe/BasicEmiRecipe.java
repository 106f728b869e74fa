// Stand-in for EMI 1.1: a recipe with its inputs and outputs.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

public abstract class BasicEmiRecipe {
	protected final EmiRecipeCategory category;
	protected final ResourceLocation id;
	protected final List<EmiStack> inputs = new ArrayList<>();
	protected final List<EmiStack> outputs = new ArrayList<>();
	/**
	 * width and height are ignored here; EMI keeps them as the display size.
	 */
	public BasicEmiRecipe(EmiRecipeCategory category, ResourceLocation id, int width, int height) {
		this.category = category;
		this.id = id;
	}
	public EmiRecipeCategory getCategory() { return category; }
	public ResourceLocation getId() { return id; }
	public List<EmiStack> getInputs() { return inputs; }
	public List<EmiStack> getOutputs() { return outputs; }
	public abstract void addWidgets(WidgetHolder widgets);
	public boolean supportsRecipeTree() { return !inputs.isEmpty() && !outputs.isEmpty(); }
	public boolean hideCraftable() { return false; }
	public RecipeHolder<?> getBackingRecipe() { return null; }
}
