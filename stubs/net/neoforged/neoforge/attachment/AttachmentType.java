// Stand-in for NeoForge 21.1: a kind of data attached to entities.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public final class AttachmentType<T> {
	public final Supplier<T> defaultValueSupplier;
	private AttachmentType(Supplier<T> defaultValueSupplier) { this.defaultValueSupplier = defaultValueSupplier; }
	public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) { return new Builder<>(defaultValueSupplier); }
	public static class Builder<T> {
		private final Supplier<T> defaultValueSupplier;
		private Builder(Supplier<T> defaultValueSupplier) { this.defaultValueSupplier = defaultValueSupplier; }
		/**
		 * Only the default supplier is kept here, without NeoForge's serializer and copy options.
		 */
		public AttachmentType<T> build() { return new AttachmentType<>(defaultValueSupplier); }
	}
}
