// Stand-in for EMI 1.1.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

public interface EmiRegistry {
	void addCategory(EmiRecipeCategory category);
	void addWorkstation(EmiRecipeCategory category, EmiStack workstation);
	void addRecipe(BasicEmiRecipe recipe);
	void addEmiStackAfter(EmiStack stack, EmiStack after);
}
