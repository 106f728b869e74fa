// Stand-in for Minecraft 1.21.1: a living entity.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
	private float health = 20f;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private int useItemRemaining;
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	@Override
	protected void readAdditionalSaveData(CompoundTag tag) { health = tag.getFloat("Health"); }
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }
	@Override
	public void tick() {
		super.tick();
		// Identity decides the hold and the count never ends the use; Minecraft compares items and
		// finishes at zero.
		if (!useItem.isEmpty()) {
			if (getItemInHand(usedHand) != useItem) {
				stopUsingItem();
			} else {
				useItemRemaining--;
			}
		}
	}
	public float getHealth() { return health; }
	@Override
	public boolean isAlive() { return super.isAlive() && health > 0; }
	@Override
	public boolean isPickable() { return isAlive(); }
	public boolean hurt(DamageSource source, float amount) {
		if (level().isClientSide || !isAlive() || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) {
			return false;
		}
		// No armor, resistance or invulnerability ticks apply, unlike Minecraft.
		health = Math.max(0f, health - amount);
		return true;
	}
	public boolean addEffect(MobEffectInstance effect) {
		// Replaces any same effect outright; Minecraft keeps the stronger or longer one.
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}
	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
	public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}
	public ItemStack getUseItem() { return useItem; }
	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && useItem.isEmpty()) {
			useItem = stack;
			usedHand = hand;
			useItemRemaining = stack.getUseDuration(this);
		}
	}
	public void releaseUsingItem() {
		if (!useItem.isEmpty()) {
			useItem.releaseUsing(level(), this, useItemRemaining);
		}
		stopUsingItem();
	}
	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}
}
