/*
 * A spinning magic circle that, on the server every 40 ticks, pays mana and launches smite
 * entities at nearby entities that Caliburn.specialTarget accepts. It also hooks incoming damage
 * so that circles near a living attacker strike back at that attacker. Rotation, size, life,
 * caster and lance stack are held in synched entity data so clients see them, and are written to
 * and read back from NBT. Mana comes from operate, which tries nearby batteries first and then the
 * caster. Circles built without a caster skip payment and immunity checks. The caster can
 * right-click a circle to remove it and get its stack back as a dropped item.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.datacomponents.lance.LanceMahou;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.entity.SmiteEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.caliburn.Caliburn;
import pelbelia.mahoutsukai.mana.PlayerManaManager;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

public class RhongomyniadEntity extends Entity {
	
	private static final String TAG_ROTATION_YAW = "MAHOUTSUKAI_ROTATION_YAW";
	private static final String TAG_ROTATION_ROLL = "MAHOUTSUKAI_ROTATION_ROLL";
	private static final String TAG_ROTATION_PITCH = "MAHOUTSUKAI_ROTATION_PITCH";
	private static final String TAG_ROTATION_SPEED = "MAHOUTSUKAI_ROTATION_SPEED";
	private static final String TAG_CIRCLE_SIZE = "MAHOUTSUKAI_CIRCLE_SIZE";
	private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
	private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
	private static final String TAG_STACK = "MAHOUTSUKAI_STACK";
	private static final AABB ZERO_AABB = new AABB(0, 0, 0, 0, 0, 0);

	/**
	 * Culling box reaching 64 blocks on each horizontal side and unbounded vertically;
	 * getBoundingBoxForCulling moves it to the entity's position.
	 */
	public static final AABB bb = new AABB(-64,Double.NEGATIVE_INFINITY,-64,64,Double.POSITIVE_INFINITY,64);

	/**
	 * Synched keys; each matching get/set pair below reads or writes the shared value, so server
	 * changes reach clients.
	 */
	private static final EntityDataAccessor<Float> ROTATION_YAW = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> ROTATION_ROLL = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> ROTATION_PITCH = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> ROTATION_SPEED = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Float> CIRCLE_SIZE = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.FLOAT);
	private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Optional<UUID>> CASTER_UUID = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.OPTIONAL_UUID);
	private static final EntityDataAccessor<ItemStack> STACK = SynchedEntityData.defineId(RhongomyniadEntity.class, EntityDataSerializers.ITEM_STACK);

	public final static String entityName = "rhongomyniad_entity";

	/**
	 * Unlike the other constructors, this one leaves noCulling at its default.
	 */
	public RhongomyniadEntity(EntityType type, Level world) {
		super(type, world);
	}
	public RhongomyniadEntity(Level world) {
		super(ModEntities.RHONGOMYNIAD.get(), world);
		this.noCulling=true;
	}
	/**
	 * Records the caster's UUID, which right-click removal, immunity checks and mana payment all
	 * use.
	 */
	public RhongomyniadEntity(Level world, Player caster, float size, ItemStack stack) {
		this(world);
		this.entityData.set(CASTER_UUID, Optional.of(caster.getUUID()));
		this.setCircleSize(size);
		this.setStack(stack);
	}
	/**
	 * True only through the casterless constructor or when loaded from NBT. When set, tick strikes
	 * without paying mana or checking immunity, and right-click removal is refused.
	 */
	boolean nocaster = false;
	public RhongomyniadEntity(Level world, float size, ItemStack stack) {
		this(world);
		this.setCircleSize(size);
		this.setStack(stack);
		nocaster = true;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(ROTATION_YAW, 0F);
		builder.define(ROTATION_ROLL, 0F);
		builder.define(ROTATION_PITCH, 0F);
		// A speed of 1 makes the yaw grow by 1 each tick unless it is changed or loaded from NBT.
		builder.define(ROTATION_SPEED, 1F);
		builder.define(CIRCLE_SIZE, 0F);
		builder.define(LIFE, 0);
		builder.define(CASTER_UUID, Optional.empty());
		builder.define(STACK, ItemStack.EMPTY);
	}

	/**
	 * Acts only on the server and only for the player whose UUID matches the circle's caster. It
	 * drops the stored stack at the circle's position before discarding the circle.
	 */
	public static void rhongomyniadRightClick(PlayerInteractEvent.EntityInteract event) {
		Player player = event.getEntity();
		Entity e = event.getTarget();
		if (e instanceof RhongomyniadEntity re && (!re.nocaster && !re.level().isClientSide && re.getCasterUUID() != null && player.getUUID().equals(re.getCasterUUID()))) {
			if (re.getStack() != null &&  re.isAlive()) {
				re.level().addFreshEntity(new ItemEntity(re.level(), re.getX(), re.getY(), re.getZ(), re.getStack()));
				re.discard();
			} else {
				re.discard();
			}
		}
	}
	public float py = 0F;
	public float yy = 0F;
	@Override
	public void tick() {
		super.tick();
		// Previous-tick values are copied before yy and the yaw advance.
		this.py = this.yy;
		this.yRotO = this.yRot;
		// One addition of 360 lifts values in (-360, 0) into the positive range; anything lower
		// stays negative.
		if (this.yRotO < 0F) {
			this.yRotO += 360F;
		}
		if (this.py < 0F) {
			this.py += 360F;
		}
		this.yy++;
		// The yaw is never wrapped. At speed 1, it reads 40 after 40 ticks and keeps growing.
		this.setRotationYaw(getRotationYaw()+getRotationSpeed());
		this.yRot = getRotationYaw();
		this.xRot = getRotationPitch();
		this.setRot(this.yRot, this.xRot);

		if (!this.level().isClientSide) {
			// Life counts server ticks and is saved, so the 40-tick cadence resumes after a
			// reload.
			this.setLife(this.getLife() + 1);
			// Fires at life 40, 80, 120 and so on.
			if (this.getLife() % 40 == 0) {
				// The scan is a fixed 40-block cube centred on the circle, independent of the
				// configured range used by the damage hook.
				float range = 20;
				// Mana is drained once per pulse, before the scan, even if no target is found.
				if (nocaster || operate(this.level(), this.getCasterUUID(), this.blockPosition())) {
					//targets

					AABB aabb = new AABB(this.getX() - range, this.getY() - range, this.getZ() - range, this.getX() + range, this.getY() + range, this.getZ() + range);
					List<LivingEntity> lst = level().getEntitiesOfClass(LivingEntity.class, aabb);
					// Caps strikes per pulse. For example, with a cap of 3 and 5 eligible
					// entities, the first 3 in list order are struck and the rest are skipped.
					int max_smites = MTConfig.RHONGOMYNIAD_MAX_SMITES;
					int smites = 0;
					for (LivingEntity e : lst) {
						if (smites < max_smites) {
							// Immunity is checked only for circles with a caster, and only when
							// the config asks for it.
							boolean immune = !nocaster && MTConfig.RHONGOMYNIAD_RESPECT_IMMUNE && ContractMahoujinTileEntity.isImmuneToSpell(e.level(), getCasterUUID(), e);
							if (Caliburn.specialTarget(e) && !immune) {
								strike(e, this);
								smites++;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Damage comes from the LanceMahou read from the circle's stack. The SmiteEntity is built with
	 * fixed numeric arguments and placed at the target's position.
	 */
	public static void strike(LivingEntity e, RhongomyniadEntity rhongo) {
		LanceMahou mahou = Utils.getLanceMahou(rhongo.getStack());
		float damage = mahou.getAttackDamage();
		SmiteEntity smite = new SmiteEntity(e.level(),e,0.9019608f,0.9019608f,0.16470589f,1f,0.1f, damage);
		smite.setPos(e.getX(),e.getY(),e.getZ());
		e.level().addFreshEntity(smite);
	}
	/**
	 * The caster is drained only if the batteries report failure, because of short-circuit
	 * evaluation. A caster drain counts only when it returns exactly the full cost. A null UUID,
	 * position or world gives false, and an offline caster leaves batteries as the only source.
	 */
	public static boolean operate(Level world, UUID casterUUID, BlockPos pos) {
		int mana_drain = MTConfig.RHONGOMYNIAD_MANA_COST;
		// try draining mana from nearby batteries first, then from the caster
		if (casterUUID != null && pos != null && world != null) {
			boolean nearbyBatteriesGaveMana = PlayerManaManager.getManaFromBatteriesFirst(
				pos, world, casterUUID, mana_drain);
			Player caster = world.getPlayerByUUID(casterUUID);
			if (nearbyBatteriesGaveMana ||
				(caster != null && PlayerManaManager.drainMana(caster,mana_drain, false,true) == mana_drain)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Handles incoming damage whose source is a living entity and whose target
	 * Caliburn.specialTarget rejects. A null source fails the instanceof test. Every circle within
	 * the configured range of the attacker strikes it separately, so two circles in range mean two
	 * smites and two mana payments.
	 */
	public static void rhongomyniadLivingHurt(LivingIncomingDamageEvent event) {
		LivingEntity target = event.getEntity();
		Entity source = event.getSource().getEntity();

		if (source instanceof LivingEntity && !Caliburn.specialTarget(target)) {
			float range = MTConfig.RHONGOMYNIAD_RANGE;
			AABB aabb = new AABB(source.getX() - range, source.getY() - range, source.getZ() - range, source.getX() + range, source.getY() + range, source.getZ() + range);
			List<RhongomyniadEntity> lst =  target.level().getEntitiesOfClass(RhongomyniadEntity.class, aabb);

			for (RhongomyniadEntity e: lst) {
				boolean immune = !e.nocaster && MTConfig.RHONGOMYNIAD_RESPECT_IMMUNE && ContractMahoujinTileEntity.isImmuneToSpell(e.level(), e.getCasterUUID(), source);
				// Casterless circles strike without paying. The others must pass the immunity
				// check and pay through operate.
				if (e.nocaster || (!immune && operate(source.level(), e.getCasterUUID(), e.blockPosition()))) {
					strike((LivingEntity) source, e);
				}
			}
		}
	}
	/**
	 * Returning true lets players target the circle, which the right-click handler relies on.
	 */
	@Override
	public boolean isPickable() {
		return true;
	}

	/**
	 * Left empty so that touching the circle has no effect.
	 */
	@Override
	public void playerTouch(Player entityIn) {
	}
	/**
	 * Left empty so that blocks the circle overlaps do not act on it.
	 */
	@Override
	protected void checkInsideBlocks() {
	}
	/**
	 * Returns null when no caster is set.
	 */
	public UUID getCasterUUID(){
		return this.entityData.get(CASTER_UUID).orElse(null);
	}
	public void setCasterUUID(UUID uuid) {
		this.entityData.set(CASTER_UUID, Optional.of(uuid));
	}

	/**
	 * Missing keys read as 0 or false. An old tag without a speed value therefore loads with speed
	 * 0 and stops spinning.
	 */
	@Override
	protected void readAdditionalSaveData(CompoundTag compound) {
		setRotationYaw(compound.getFloat(TAG_ROTATION_YAW));
		setRotationRoll(compound.getFloat(TAG_ROTATION_ROLL));
		setRotationPitch(compound.getFloat(TAG_ROTATION_PITCH));
		setRotationSpeed(compound.getFloat(TAG_ROTATION_SPEED));
		setCircleSize(compound.getFloat(TAG_CIRCLE_SIZE));
		setLife(compound.getInt(TAG_LIFE));
		if (compound.hasUUID(TAG_CASTER)) {
			setCasterUUID(compound.getUUID(TAG_CASTER));
		}
		if (compound.contains(TAG_STACK)) {
			// If parsing fails, a fresh rhongomyniad stack is used, or an empty stack if that item
			// is not registered. The count is always forced to 1.
			ItemStack stack = ItemStack.parse(level().registryAccess(), compound.get(TAG_STACK)).orElse(ModItems.rhongomyniad == null ? ItemStack.EMPTY : new ItemStack(ModItems.rhongomyniad));
			stack.setCount(1);
			setStack(stack);
		}
		// NO_CASTER restores the casterless mode.
		nocaster = compound.getBoolean("NO_CASTER");
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag compound) {
		compound.putFloat(TAG_ROTATION_YAW, getRotationYaw());
		compound.putFloat(TAG_ROTATION_ROLL, getRotationRoll());
		compound.putFloat(TAG_ROTATION_PITCH, getRotationPitch());
		compound.putFloat(TAG_ROTATION_SPEED, getRotationSpeed());
		compound.putFloat(TAG_CIRCLE_SIZE, getCircleSize());
		compound.putInt(TAG_LIFE, getLife());
		if (getCasterUUID() != null) {
			compound.putUUID(TAG_CASTER, getCasterUUID());
		}
		// An empty stack is not written, so on load the stack keeps its EMPTY default.
		if (!getStack().isEmpty()) {
			compound.put(TAG_STACK, getStack().save(level().registryAccess()));
		}
		compound.putBoolean("NO_CASTER", nocaster);
	}
	@Override
	public AABB getBoundingBoxForCulling() {
		return bb.move(position());
	}
	public float getRotationYaw() {
		return this.entityData.get(ROTATION_YAW);
	}
	public void setRotationYaw(float y) {
		this.entityData.set(ROTATION_YAW, y);
	}
	public float getRotationRoll() {
		return this.entityData.get(ROTATION_ROLL);
	}
	public void setRotationRoll(float y) {
		this.entityData.set(ROTATION_ROLL, y);
	}
	public float getRotationPitch() {
		return this.entityData.get(ROTATION_PITCH);
	}
	public void setRotationPitch(float p) {
		this.entityData.set(ROTATION_PITCH, p);
	}
	public float getRotationSpeed() {
		return this.entityData.get(ROTATION_SPEED);
	}
	public void setRotationSpeed(float s) {
		this.entityData.set(ROTATION_SPEED, s);
	}
	public float getCircleSize() { return this.entityData.get(CIRCLE_SIZE); }
	public void setCircleSize(float s) {
		this.entityData.set(CIRCLE_SIZE, s);
	}
	public int getLife() {
		return this.entityData.get(LIFE);
	}
	public void setLife(int l) {
		this.entityData.set(LIFE, l);
	}
	public ItemStack getStack() {
		return this.entityData.get(STACK);
	}
	/**
	 * The stack is stored as given. strike reads it for damage, and right-click removal drops it.
	 */
	public void setStack(ItemStack s) {
		this.entityData.set(STACK, s);
	}
}
