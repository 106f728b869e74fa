// Stand-in for Minecraft 1.21.1: a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
	private final ItemStack[] items = new ItemStack[27];
	public ChestBlockEntity(BlockPos pos, BlockState state) {
		// A null type is passed here, unlike Minecraft, which passes the chest's type.
		super(null, pos, state);
		Arrays.fill(items, ItemStack.EMPTY);
	}
	@Override
	public int getContainerSize() { return items.length; }
	@Override
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
