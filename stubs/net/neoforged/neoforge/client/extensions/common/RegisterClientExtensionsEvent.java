// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterClientExtensionsEvent extends Event {
	public void registerItem(IClientItemExtensions extensions, Item... items) {
		for (Item item : items) {
			// A second registration for an item overwrites the first here; NeoForge rejects it.
			IClientItemExtensions.REGISTERED.put(item, extensions);
		}
	}
}
