// Stand-in for NeoForge 21.1: a player's right-click.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
	private final Player player;
	/**
	 * The hand is dropped here, unlike NeoForge, which keeps it for getHand.
	 */
	protected PlayerInteractEvent(Player player, InteractionHand hand) { this.player = player; }
	public Player getEntity() { return player; }
	public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
		private final Entity target;
		public EntityInteract(Player player, InteractionHand hand, Entity target) {
			super(player, hand);
			this.target = target;
		}
		public Entity getTarget() { return target; }
	}
}
