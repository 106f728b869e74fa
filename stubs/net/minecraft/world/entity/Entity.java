// Stand-in for Minecraft 1.21.1: an entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
	private static int nextId;
	private final EntityType<?> type;
	private final Level level;
	private final int id = nextId++;
	private UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean removed;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	protected final SynchedEntityData entityData;
	protected float yRot;
	protected float xRot;
	public float yRotO;
	public float xRotO;
	public boolean noCulling;
	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
		defineSynchedData(builder);
		entityData = builder.build();
	}
	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
	protected abstract void readAdditionalSaveData(CompoundTag tag);
	protected abstract void addAdditionalSaveData(CompoundTag tag);
	/**
	 * Empty here, while Minecraft's entity tick runs baseTick for fire, lava and portals.
	 */
	public void tick() {}
	public Level level() { return level; }
	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public Component getName() { return Component.translatable(type.getDescriptionId()); }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public Vec3 position() { return position; }
	public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	protected void setRot(float yRot, float xRot) {
		setYRot(yRot % 360f);
		setXRot(xRot % 360f);
	}
	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot);
		double yaw = -Math.toRadians(yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
	public float getEyeHeight() { return type.getHeight() * 0.85f; }
	public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
	public float getBbHeight() { return type.getHeight(); }
	public AABB getBoundingBox() {
		double half = type.getWidth() / 2;
		return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
	}
	public AABB getBoundingBoxForCulling() { return getBoundingBox(); }
	public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }
	public boolean isPickable() { return false; }
	public boolean isSpectator() { return false; }
	public void playerTouch(Player player) {}
	/**
	 * Empty, so blocks never react to entities inside them; Minecraft calls each such block's
	 * entityInside.
	 */
	protected void checkInsideBlocks() {}
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		AttachmentType<T> attachment = type.get();
		return (T) attachments.computeIfAbsent(attachment, a -> attachment.defaultValueSupplier.get());
	}
	public boolean save(CompoundTag tag) {
		tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
		saveWithoutId(tag);
		// Always true here; Minecraft returns false for passengers and for removed entities that
		// are not saved.
		return true;
	}
	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Separate X, Motion and Yaw keys are used here; Minecraft stores Pos, Motion and Rotation
		// as lists.
		tag.putDouble("X", getX());
		tag.putDouble("Y", getY());
		tag.putDouble("Z", getZ());
		tag.putDouble("MotionX", deltaMovement.x);
		tag.putDouble("MotionY", deltaMovement.y);
		tag.putDouble("MotionZ", deltaMovement.z);
		tag.putFloat("Yaw", yRot);
		tag.putFloat("Pitch", xRot);
		tag.putUUID("UUID", uuid);
		addAdditionalSaveData(tag);
		return tag;
	}
	public void load(CompoundTag tag) {
		setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
		setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
		setYRot(tag.getFloat("Yaw"));
		setXRot(tag.getFloat("Pitch"));
		uuid = tag.getUUID("UUID");
		readAdditionalSaveData(tag);
	}
}
