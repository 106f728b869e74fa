// Stand-in for EMI 1.1: a stack; item stacks are the plain kind.
package dev.emi.emi.api.stack;

import dev.emi.emi.api.render.EmiRenderable;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public abstract class EmiStack implements EmiRenderable {
	public static final EmiStack EMPTY = new ItemEmiStack(ItemStack.EMPTY);
	public static EmiStack of(ItemStack stack) { return stack.isEmpty() ? EMPTY : new ItemEmiStack(stack); }
	public static EmiStack of(ItemLike item) { return of(new ItemStack(item)); }
	public abstract EmiStack copy();
	public abstract boolean isEmpty();
	public abstract DataComponentPatch getComponentChanges();
	public abstract Object getKey();
	public abstract ResourceLocation getId();
	public abstract ItemStack getItemStack();
	public boolean isEqual(EmiStack stack) { return getKey().equals(stack.getKey()) && getId().equals(stack.getId()); }
	public abstract List<ClientTooltipComponent> getTooltip();
	public abstract List<Component> getTooltipText();
	public abstract Component getName();
	public abstract void render(GuiGraphics draw, int x, int y, float delta, int flags);
	@Override
	public void render(GuiGraphics draw, int x, int y, float delta) { render(draw, x, y, delta, -1); }
	private static class ItemEmiStack extends EmiStack {
		private final ItemStack stack;
		ItemEmiStack(ItemStack stack) { this.stack = stack; }
		@Override
		public EmiStack copy() { return new ItemEmiStack(stack.copy()); }
		@Override
		public boolean isEmpty() { return stack.isEmpty(); }
		@Override
		public DataComponentPatch getComponentChanges() { return DataComponentPatch.EMPTY; }
		@Override
		public Object getKey() { return stack.getItem(); }
		@Override
		public ResourceLocation getId() { return BuiltInRegistries.ITEM.getKey(stack.getItem()); }
		@Override
		public ItemStack getItemStack() { return stack; }
		@Override
		public List<ClientTooltipComponent> getTooltip() { return List.of(new ClientTextTooltip(getName().getVisualOrderText())); }
		@Override
		public List<Component> getTooltipText() { return List.of(getName()); }
		@Override
		public Component getName() { return stack.getHoverName(); }
		@Override
		public void render(GuiGraphics draw, int x, int y, float delta, int flags) { draw.renderItem(stack, x, y); }
	}
}
