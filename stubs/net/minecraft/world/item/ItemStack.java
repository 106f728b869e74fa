// Stand-in for Minecraft 1.21.1: an item stack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = RegistryFriendlyByteBuf.inProcess(ItemStack::copy);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
	}
	public ItemStack(Holder<Item> item) { this(item.value(), 1); }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public boolean isEmpty() { return item == Items.AIR || count <= 0; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { this.count = count; }
	public int getMaxStackSize() { return getItem().maxStackSize; }
	public ItemStack copy() {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		copy.enchantments.putAll(enchantments);
		return copy;
	}
	/**
	 * No custom name is looked up; Minecraft uses a custom name component first.
	 */
	public Component getHoverName() { return getItem().getName(this); }
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value == null ? fallback : value;
	}
	public <T> T set(DataComponentType<T> type, T value) {
		T old = get(type);
		components.put(type, value);
		return old;
	}
	public ItemEnchantments getEnchantments() { return new ItemEnchantments(Map.copyOf(enchantments)); }
	public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
	public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
	public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
	public Tag save(HolderLookup.Provider registries) {
		if (isEmpty()) {
			throw new IllegalStateException("Cannot encode empty ItemStack");
		}
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
		// Only id and count are written; Minecraft also saves the stack's components.
		tag.putInt("count", count);
		return tag;
	}
	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		if (!(tag instanceof CompoundTag compound)) {
			return Optional.empty();
		}
		Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(compound.getString("id")));
		return item == null ? Optional.empty() : Optional.of(new ItemStack(item, compound.getInt("count")));
	}
}
