// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
	interface RegistryLookup<T> extends HolderLookup<T> {}
	interface Provider {
		<T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
	}
}
