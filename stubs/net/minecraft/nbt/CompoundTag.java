// Stand-in for Minecraft 1.21.1: a compound NBT tag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Object> tags = new HashMap<>();
	private <T> T read(String key, Class<T> type, T fallback) {
		Object value = tags.get(key);
		return type.isInstance(value) ? type.cast(value) : fallback;
	}
	public boolean contains(String key) { return tags.containsKey(key); }
	public void put(String key, Tag tag) { tags.put(key, tag); }
	/**
	 * Typed put methods store plain Java values, so get returns null for their keys, unlike
	 * Minecraft, which gives their Tag.
	 */
	public Tag get(String key) { return read(key, Tag.class, null); }
	public void putFloat(String key, float value) { tags.put(key, value); }
	public float getFloat(String key) { return read(key, Float.class, 0f); }
	public void putDouble(String key, double value) { tags.put(key, value); }
	public double getDouble(String key) { return read(key, Double.class, 0d); }
	public void putInt(String key, int value) { tags.put(key, value); }
	public int getInt(String key) { return read(key, Integer.class, 0); }
	public void putBoolean(String key, boolean value) { tags.put(key, value); }
	public boolean getBoolean(String key) { return read(key, Boolean.class, false); }
	public void putString(String key, String value) { tags.put(key, value); }
	public String getString(String key) { return read(key, String.class, ""); }
	public void putUUID(String key, UUID value) { tags.put(key, Objects.requireNonNull(value)); }
	public UUID getUUID(String key) { return Objects.requireNonNull(read(key, UUID.class, null), key); }
	public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
}
