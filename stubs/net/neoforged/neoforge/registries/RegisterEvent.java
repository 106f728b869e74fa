// Stand-in for NeoForge 21.1: the registration of one registry.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

/**
 * Registers a supplied value only when the given key equals this event's registry key.
 */
public class RegisterEvent extends Event {
	private final ResourceKey<?> registryKey;
	private final Registry<?> registry;
	public RegisterEvent(ResourceKey<?> registryKey, Registry<?> registry) {
		this.registryKey = registryKey;
		this.registry = registry;
	}
	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> value) {
		if (key.equals(registryKey)) {
			((Registry<T>) registry).register(id, value.get());
		}
	}
}
