// Stand-in for Minecraft 1.21.1: an entity's synced values.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
	private static int nextId;
	private final Map<Integer, Object> values;
	private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }
	/**
	 * One counter is shared by all classes and owner is ignored; Minecraft numbers ids per class
	 * hierarchy.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
		return new EntityDataAccessor<>(nextId++);
	}
	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.id())) {
			throw new IllegalStateException("Undefined entity data " + key.id());
		}
		return (T) values.get(key.id());
	}
	public <T> void set(EntityDataAccessor<T> key, T value) {
		get(key);
		values.put(key.id(), value);
	}
	public static class Builder {
		private final Map<Integer, Object> values = new HashMap<>();
		public Builder(Object owner) {}
		public <T> Builder define(EntityDataAccessor<T> key, T value) {
			if (values.put(key.id(), value) != null) {
				throw new IllegalArgumentException("Duplicate entity data " + key.id());
			}
			return this;
		}
		public SynchedEntityData build() { return new SynchedEntityData(values); }
	}
}
