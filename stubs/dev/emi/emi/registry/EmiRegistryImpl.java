// Stand-in for EMI 1.1: what plugins register, and the index.
package dev.emi.emi.registry;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.WidgetHolder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class EmiRegistryImpl implements EmiRegistry {
	public final List<EmiRecipeCategory> categories = new ArrayList<>();
	public final Map<EmiRecipeCategory, List<EmiStack>> workstations = new LinkedHashMap<>();
	public final List<BasicEmiRecipe> recipes = new ArrayList<>();
	public final List<EmiStack> index = new ArrayList<>();
	public EmiRegistryImpl() {
		for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
			EmiStack stack = EmiStack.of(BuiltInRegistries.ITEM.get(id));
			if (!stack.isEmpty()) {
				index.add(stack);
			}
		}
	}
	@Override
	public void addCategory(EmiRecipeCategory category) { categories.add(category); }
	@Override
	public void addWorkstation(EmiRecipeCategory category, EmiStack workstation) {
		workstations.computeIfAbsent(category, c -> new ArrayList<>()).add(workstation);
	}
	@Override
	public void addRecipe(BasicEmiRecipe recipe) { recipes.add(recipe); }
	@Override
	public void addEmiStackAfter(EmiStack stack, EmiStack after) {
		for (int i = 0; i < index.size(); i++) {
			if (index.get(i).isEqual(after)) {
				index.add(i + 1, stack);
				return;
			}
		}
		index.add(stack);
	}
	/** Lays a recipe out as EMI's recipe screen does, keeping each slot and arrow. */
	public static Widgets widgets(BasicEmiRecipe recipe) {
		Widgets widgets = new Widgets();
		recipe.addWidgets(widgets);
		return widgets;
	}
	public static class Widgets implements WidgetHolder {
		public final List<SlotWidget> slots = new ArrayList<>();
		public final List<int[]> arrows = new ArrayList<>();
		@Override
		public SlotWidget addSlot(EmiStack stack, int x, int y) {
			SlotWidget slot = new SlotWidget(stack, x, y);
			slots.add(slot);
			return slot;
		}
		@Override
		public void addTexture(EmiTexture texture, int x, int y) { arrows.add(new int[]{x, y}); }
	}
}
