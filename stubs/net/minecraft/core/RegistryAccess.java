// Stand-in for Minecraft 1.21.1: the registries of a level.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
	RegistryAccess BUILT_IN = new RegistryAccess() {};
	/**
	 * Every key gives a present, empty lookup in this stub.
	 */
	default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
		return Optional.of(new HolderLookup.RegistryLookup<>() {
		});
	}
}
