// Stand-in for EMI 1.1.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.stack.EmiStack;

public class SlotWidget {
	public final EmiStack stack;
	public final int x;
	public final int y;
	public BasicEmiRecipe recipe;
	public SlotWidget(EmiStack stack, int x, int y) {
		this.stack = stack;
		this.x = x;
		this.y = y;
	}
	public SlotWidget recipeContext(BasicEmiRecipe recipe) {
		this.recipe = recipe;
		return this;
	}
}
