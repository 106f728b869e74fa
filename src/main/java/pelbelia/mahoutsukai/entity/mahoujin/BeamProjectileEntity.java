/*
 * A beam entity that moves by its full motion vector every tick. It shares its two colours,
 * radius, length, rotation, life count, caster and fired flag with clients as synched data, and
 * saves them in NBT. On the server, each tick grows its length, traces blocks and then entities
 * along the step about to be taken, and passes any hit to onHit. onHit sets off a Bakuretsu
 * explosion for the caster and sends each nearby player a packet with any knockback it computed.
 * The entity discards itself after a hit or once it passes its tick limits; setLookPos can place
 * and aim it from a looking entity.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.ArrayList;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.Bakuretsu;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;
import pelbelia.mahoutsukai.networking.BakuretsuPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

public class BeamProjectileEntity extends Entity {

    public static final String entityName = "beam_projectile_entity";
    /**
     * NBT keys, one per synched value below. Read and save must use the same key, because
     * CompoundTag getters return 0 or false for a missing key.
     */
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private static final String TAG_FIRED = "MAHOUTSUKAI_FIRED";
    private static final String TAG_ROTATION_YAW = "MAHOUTSUKAI_ROTATION_YAW";
    private static final String TAG_ROTATION_ROLL = "MAHOUTSUKAI_ROTATION_ROLL";
    private static final String TAG_ROTATION_PITCH = "MAHOUTSUKAI_ROTATION_PITCH";
    private static final String TAG_COLOR_R = "MAHOUTSUKAI_COLOR_R";
    private static final String TAG_COLOR_G = "MAHOUTSUKAI_COLOR_G";
    private static final String TAG_COLOR_B = "MAHOUTSUKAI_COLOR_B";
    private static final String TAG_COLOR_R2 = "MAHOUTSUKAI_COLOR_R2";
    private static final String TAG_COLOR_G2 = "MAHOUTSUKAI_COLOR_G2";
    private static final String TAG_COLOR_B2 = "MAHOUTSUKAI_COLOR_B2";
    private static final String TAG_COLOR_A = "MAHOUTSUKAI_COLOR_A";
    private static final String TAG_COLOR_A2 = "MAHOUTSUKAI_COLOR_A2";
    private static final String TAG_RADIUS = "MAHOUTSUKAI_RADIUS";
    private static final String TAG_LENGTH = "MAHOUTSUKAI_LENGTH";

    /**
     * Each accessor must be given a default in defineSynchedData before any get or set. Values set
     * on the server reach the client copy of the entity through these.
     */
    private static final EntityDataAccessor<Float> ROTATION_YAW = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROTATION_ROLL = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROTATION_PITCH = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Optional<UUID>> CASTER_UUID = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.OPTIONAL_UUID);
    private static final EntityDataAccessor<Boolean> FIRED = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Float> COLOR_R = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_G = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_B = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_R2 = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_G2 = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_B2 = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_A = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_A2 = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> LENGTH = SynchedEntityData.defineId(BeamProjectileEntity.class, EntityDataSerializers.FLOAT);


    public BeamProjectileEntity(EntityType type, Level world) {
        super(type, world);

    }

    /**
     * noCulling makes the entity render even when its bounding box is outside the view frustum.
     * The two-argument constructor does not set it.
     */
    public BeamProjectileEntity(Level world) {
        this(ModEntities.BEAM_PROJECTILE.get(), world);
        this.noCulling = true;
    }

    /**
     * The colour arguments come as the first RGBA, then the second RGBA. caster must be non-null,
     * since setCasterUUID wraps it with Optional.of.
     */
    public BeamProjectileEntity(Level world, UUID caster, float cr, float cg, float cb, float ca, float cr2, float cg2, float cb2, float ca2, float rad, float lon) {
        this(world);
        setCasterUUID(caster);
        setColor(cr, cg, cb, ca, cr2, cg2, cb2, ca2);
        setRadius(rad);
        setLength(lon);
    }

    /**
     * Arguments keep RGBA order even though the alphas are stored last; the defaults are an opaque
     * red first colour and an opaque white second colour.
     */
    public void setColor(float cr, float cg, float cb, float ca, float cr2, float cg2, float cb2, float ca2) {
        this.entityData.set(COLOR_R, cr);
        this.entityData.set(COLOR_G, cg);
        this.entityData.set(COLOR_B, cb);
        this.entityData.set(COLOR_R2, cr2);
        this.entityData.set(COLOR_G2, cg2);
        this.entityData.set(COLOR_B2, cb2);
        this.entityData.set(COLOR_A, ca);
        this.entityData.set(COLOR_A2, ca2);
    }

    /**
     * Returns a new array laid out as R,G,B,A,R2,G2,B2,A2. addAdditionalSaveData depends on these
     * indices, with alpha at 3 and 7.
     */
    public float[] getColor() {
        return new float[]{this.entityData.get(COLOR_R), this.entityData.get(COLOR_G), this.entityData.get(COLOR_B),
                this.entityData.get(COLOR_A), this.entityData.get(COLOR_R2), this.entityData.get(COLOR_G2),
                this.entityData.get(COLOR_B2), this.entityData.get(COLOR_A2)};
    }

    public ArrayList<MobEffectInstance> effects = new ArrayList<>();

    public float damage = 0.0f;

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(ROTATION_YAW, 0.0F);
        builder.define(ROTATION_ROLL, 0.0F);
        builder.define(ROTATION_PITCH, 0.0F);
        builder.define(LIFE, 0);
        builder.define(CASTER_UUID, Optional.empty());
        builder.define(FIRED, false);
        builder.define(COLOR_R, 1.0F);
        builder.define(COLOR_G, 0.0F);
        builder.define(COLOR_B, 0.0F);
        builder.define(COLOR_R2, 1.0F);
        builder.define(COLOR_G2, 1.0F);
        builder.define(COLOR_B2, 1.0F);
        builder.define(COLOR_A, 1.0F);
        builder.define(COLOR_A2, 1.0F);
        builder.define(RADIUS, 1.0F);
        builder.define(LENGTH, 1.0F);
    }

    /**
     * A tag missing a key loads zero or false for it. For example, a tag without colour keys gives
     * fully transparent black and radius 0. The caster stays empty unless a UUID was stored.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        this.setLife(compound.getInt(TAG_LIFE));
        this.setFired(compound.getBoolean(TAG_FIRED));
        if (compound.hasUUID(TAG_CASTER)) {
            this.setCasterUUID(compound.getUUID(TAG_CASTER));
        }
        this.setColor(compound.getFloat(TAG_COLOR_R), compound.getFloat(TAG_COLOR_G), compound.getFloat(TAG_COLOR_B), compound.getFloat(TAG_COLOR_A),
                compound.getFloat(TAG_COLOR_R2), compound.getFloat(TAG_COLOR_G2), compound.getFloat(TAG_COLOR_B2), compound.getFloat(TAG_COLOR_A2));
        this.setLength(compound.getFloat(TAG_LENGTH));
        this.setRadius(compound.getFloat(TAG_RADIUS));
        this.setRotationYaw(compound.getFloat(TAG_ROTATION_YAW));
        this.setRotationRoll(compound.getFloat(TAG_ROTATION_ROLL));
        this.setRotationPitch(compound.getFloat(TAG_ROTATION_PITCH));
    }

    /**
     * The caster is written only when present, which matches the hasUUID check on load.
     * ticksSinceFired and timeCreated are not saved, so both lifetime limits restart after a
     * reload.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt(TAG_LIFE, this.getLife());
        compound.putBoolean(TAG_FIRED, this.getFired());
        if (this.getCasterUUID() != null) {
            compound.putUUID(TAG_CASTER, this.getCasterUUID());
        }
        float[] color = this.getColor();
        compound.putFloat(TAG_COLOR_R, color[0]);
        compound.putFloat(TAG_COLOR_G, color[1]);
        compound.putFloat(TAG_COLOR_B, color[2]);
        compound.putFloat(TAG_COLOR_A, color[3]);
        compound.putFloat(TAG_COLOR_R2, color[4]);
        compound.putFloat(TAG_COLOR_G2, color[5]);
        compound.putFloat(TAG_COLOR_B2, color[6]);
        compound.putFloat(TAG_COLOR_A2, color[7]);
        compound.putFloat(TAG_LENGTH, this.getLength());
        compound.putFloat(TAG_RADIUS, this.getRadius());
        compound.putFloat(TAG_ROTATION_YAW, this.getRotationYaw());
        compound.putFloat(TAG_ROTATION_ROLL, this.getRotationRoll());
        compound.putFloat(TAG_ROTATION_PITCH, this.getRotationPitch());
    }

    /**
     * Counts every tick of this in-memory instance, whether or not the fired flag is set. It
     * drives the 400-tick limit in tick and the 5-tick caster exemption in rayTraceEntities.
     */
    public int ticksSinceFired = 0;

    /**
     * -1 marks "not yet ticked"; the first tick stores the current game time for the 800-tick age
     * limit.
     */
    public long timeCreated = -1;

    @Override
    public void tick() {
        super.tick();
        if (timeCreated == -1)
            timeCreated = this.level().getGameTime();
        // The life counter rises on both sides, so client and server may briefly disagree until
        // the synched value arrives.
        this.setLife(this.getLife() + 1);
        // Only the server removes the entity. It does so once more than 400 ticks are counted or
        // more than 800 game ticks have passed since the first tick, whichever comes first.
        if (!this.level().isClientSide && (ticksSinceFired > 400 || this.level().getGameTime() - timeCreated > 800))
            this.discard();

        ticksSinceFired++;
        if (!this.level().isClientSide) {
            // Length grows by a fifth of the speed per tick, capped at 3. At speed 1.5 it gains
            // 0.3 a tick, going 1.0, 1.3 … 2.8, then 3.1 clamped to 3. checkHit runs before the
            // move below, so it tests the segment the entity is about to cross.
            this.setLength((float) Math.min(3.0, this.getLength() + this.getDeltaMovement().length() / 5));
            checkHit();
        }

        // The move has no drag or gravity and runs on both sides. The position advances by exactly
        // the motion vector each tick.
        this.teleportTo(this.getX() + this.getDeltaMovement().x,
                this.getY() + this.getDeltaMovement().y,
                this.getZ() + this.getDeltaMovement().z);
    }

    /**
     * The block ray goes first and shortens the segment to the block hit, so entities behind a
     * wall are not found. An entity hit then replaces the block result.
     */
    public void checkHit() {
        HitResult hit = null;
        EntityHitResult entityraytraceresult;
        Vec3 motion = this.getDeltaMovement();
        Vec3 start = this.position();
        Vec3 end = start.add(motion);
        // clip returns a MISS result rather than null, so hit is non-null from here on.
        hit = this.level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) {
            end = hit.getLocation();
        }
        entityraytraceresult = this.rayTraceEntities(start, end);
        if (entityraytraceresult != null) {
            hit = entityraytraceresult;
        }

        if (hit != null && hit.getType() == HitResult.Type.ENTITY) {
            if (hit instanceof EntityHitResult) {
                Entity entity = ((EntityHitResult) hit).getEntity();
                Entity shooter = this.getShooter();

                // When both are players, the shooter cannot harm the target, and isImmuneToSpell
                // returns false, hit is cleared. The tick then produces no impact at all, even if
                // a block lay behind that player.
                if (entity instanceof Player && shooter instanceof Player &&
                        !((Player) shooter).canHarmPlayer((Player) entity) &&
                        !ContractMahoujinTileEntity.isImmuneToSpell(this.level(),this.getCasterUUID(), entity)) {
                    hit = null;
                }
            }
        }

        if (hit != null && hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
        }
    }

    /**
     * The explosion and packets happen only if the caster's UUID resolves to a player in this
     * level. Otherwise the beam just disappears. Damage comes from MysticStaff.getExplosionDamage
     * with the caster's mahou value. onHit is reached only through checkHit, which tick calls on
     * the server only, so the ServerPlayer casts below hold there.
     */
    public void onHit(HitResult result) {
        Vec3 target = result.getLocation();
        double x = target.x;
        double y = target.y;
        double z = target.z;
        Player p = getCasterUUID() == null ? null : this.level().getPlayerByUUID(getCasterUUID());
        if (p != null) {
            int baku_size = MTConfig.MYSTIC_STAFF_AOE_SIZE;
            Bakuretsu bak = new Bakuretsu(baku_size, (float)x, (float)y, (float)z, MysticStaff.getExplosionDamage(true, Utils.getPlayerMahou(p)));
            // explosionA fills bak.knockback, which the loop reads per player.
            bak.explosionA(this.level(),p);
            // do a basic exploding effect
            for (Player entityplayer : this.level().players()) {
                // This compares squared distances: 128 × 128 = 16384, so players within 128 blocks
                // of the impact get the effect packet.
                if (entityplayer.distanceToSqr(x, y, z) < 128 * 128) {
                    Vec3 vec = null;
                    if (bak.knockback.containsKey(entityplayer)) {
                        vec = bak.knockback.get(entityplayer);
                    }
                    // A player with no knockback entry gets a zero vector, so everyone in range
                    // sees the explosion even if it did not push them.
                    if (vec == null) {
                        PacketHandler.sendTo((ServerPlayer) entityplayer, new BakuretsuPacket(x, y, z, baku_size, 0, 0, 0));
                    } else {
                        PacketHandler.sendTo((ServerPlayer) entityplayer, new BakuretsuPacket(x, y, z, baku_size, (float) vec.x, (float) vec.y, (float) vec.z));
                    }
                }
            }
        }
        this.discard();
    }

    /**
     * The entity takes the looker's yaw and pitch. With add, the pitch becomes 90 minus the
     * looker's, so a level gaze (0) gives 90 and looking straight down (90) gives 0. The returned
     * point is 1.1 blocks along the look direction from the looker's position, but the entity is
     * moved there only on the server and only with add.
     */
    public Vec3 setLookPos(boolean client, Entity entity, boolean add) {
        Vec3 targetDelta = entity.getLookAngle();
        Vec3 targetDelta2 = targetDelta.normalize();
        targetDelta = targetDelta2.scale(1.1f);
        Vec3 finalDelta = targetDelta.add(entity.position());
        setYRot(entity.getYRot());
        setXRot(entity.getXRot());
        if(add)
            setXRot(90f - getXRot());
        // Setting the previous rotations equal to the new ones stops interpolation from an old
        // angle on the next frame.
        yRotO = getYRot();
        xRotO = getXRot();
        if (!client && add) this.setPos(finalDelta.x, finalDelta.y, finalDelta.z);
        return finalDelta;
    }

    /**
     * Returns null on the client, when no caster is set, or when the caster is not loaded in this
     * ServerLevel.
     */
    @Nullable
    public Entity getShooter() {
        return getCasterUUID() != null && this.level() instanceof ServerLevel ? ((ServerLevel) this.level()).getEntity(getCasterUUID()) : null;
    }

    /**
     * The search box is the bounding box stretched along the motion and grown by one block on
     * every side. The filter skips spectators, dead or unpickable entities and other beams. It
     * also skips the caster while ticksSinceFired is 0 to 4, so a beam cannot strike its caster at
     * launch.
     */
    @Nullable
    protected EntityHitResult rayTraceEntities(Vec3 startVec, Vec3 endVec) {
        return ProjectileUtil.getEntityHitResult(this.level(), this, startVec, endVec, this.getBoundingBox().expandTowards(this.getDeltaMovement()).inflate(1.0D),
                (Entity e) -> {
                    return !e.isSpectator() && e.isAlive() && e.isPickable() && !(e instanceof BeamProjectileEntity) && !(e.getUUID().equals(this.getCasterUUID()) && ticksSinceFired < 5);
                });
    }

    public int getLife() {
        return this.entityData.get(LIFE);
    }

    public void setLife(int l) {
        this.entityData.set(LIFE, l);
    }

    /**
     * Returns null when no caster has been set.
     */
    public UUID getCasterUUID() {
        return this.entityData.get(CASTER_UUID).orElse(null);
    }

    /**
     * A null argument throws from Optional.of, which is why readAdditionalSaveData checks hasUUID
     * first.
     */
    public void setCasterUUID(UUID uuid) {
        this.entityData.set(CASTER_UUID, Optional.of(uuid));
    }

    /**
     * Saved and synced; tick's timers and movement run regardless of this flag.
     */
    public boolean getFired() {
        return this.entityData.get(FIRED);
    }

    public void setFired(boolean f) {
        this.entityData.set(FIRED, f);
    }

    /**
     * tick raises this value on the server up to 3; read and constructor values can start it
     * anywhere.
     */
    public float getLength() {
        return this.entityData.get(LENGTH);
    }

    public void setLength(float f) {
        this.entityData.set(LENGTH, f);
    }

    public float getRadius() {
        return this.entityData.get(RADIUS);
    }

    public void setRadius(float f) {
        this.entityData.set(RADIUS, f);
    }

    /**
     * Yaw, roll and pitch here are separate synched values from the entity's own yRot and xRot
     * that setLookPos sets; tick changes neither set.
     */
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

}
