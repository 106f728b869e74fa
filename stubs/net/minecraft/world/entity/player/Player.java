// Stand-in for Minecraft 1.21.1: a player.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	public Player(Level level, UUID uuid) {
		super(EntityType.PLAYER, level);
		setUUID(uuid);
	}
	@Override
	public void tick() {
		super.tick();
		// Only Post fires here; NeoForge also fires Pre before the tick.
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}
	public Inventory getInventory() { return inventory; }
	@Override
	public float getEyeHeight() { return 1.62f; }
	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.getItemBySlot(slot);
	}
	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) {
			inventory.items.set(inventory.selected, stack);
		} else {
			super.setItemSlot(slot, stack);
		}
	}
	/** No teams are kept here, so any player may harm any other. */
	public boolean canHarmPlayer(Player other) { return true; }
	/** The player right-clicks an entity. */
	public void interactOn(Entity entity, InteractionHand hand) {
		// Only the event is posted; Minecraft also runs the entity's own interaction when the
		// event is not cancelled.
		NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
	}
}
