/*
 * A spell-circle entity that stays in place and spins, and, once given a target, animates a beam
 * over 18 ticks and then sets off a Bakuretsu explosion at that target. All visual state lives in
 * synched entity data so that clients can render it, and every synched value is also written to
 * and read from NBT under the TAG_ keys. A caller creates it with a caster and may place it with
 * angleCircleAroundBlock. It should set the distance before calling startShoot, because the beam
 * steps are fractions of that distance. After that, the server-side tick drives the whole sequence
 * and removes the entity when the caster is missing or dead, when the staff is released before a
 * target exists, or after the explosion.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.Bakuretsu;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;
import pelbelia.mahoutsukai.networking.BakuretsuPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.util.Utils;

public class MysticStaffMahoujinEntity extends Entity {



    /**
     * NBT keys for the saved state, one per synched value plus the caster UUID. Renaming one means
     * an already saved circle loads that value as the tag's default.
     */
    private static final String TAG_ROTATION_YAW = "MAHOUTSUKAI_ROTATION_YAW";
    private static final String TAG_ROTATION_ROLL = "MAHOUTSUKAI_ROTATION_ROLL";
    private static final String TAG_ROTATION_PITCH = "MAHOUTSUKAI_ROTATION_PITCH";
    private static final String TAG_ROTATION_SPEED = "MAHOUTSUKAI_ROTATION_SPEED";
    private static final String TAG_CIRCLE_SIZE = "MAHOUTSUKAI_CIRCLE_SIZE";
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private static final String TAG_BEAM = "MAHOUTSUKAI_BEAM";
    private static final String TAG_BEAM_SIZE = "MAHOUTSUKAI_BEAM_SIZE";
    private static final String TAG_BEAM_LENGTH = "MAHOUTSUKAI_BEAM_LENGTH";
    private static final String TAG_BEAM_OFFSET = "MAHOUTSUKAI_BEAM_OFFSET";

    private static final String TAG_SHOOTING_TICKS = "MAHOUTSUKAI_SHOOTING_TICKS";

    private static final String TAG_COLOR_R = "MAHOUTSUKAI_COLOR_R";
    private static final String TAG_COLOR_G = "MAHOUTSUKAI_COLOR_G";
    private static final String TAG_COLOR_B = "MAHOUTSUKAI_COLOR_B";
    private static final String TAG_COLOR_A = "MAHOUTSUKAI_COLOR_A";

    private static final String TAG_DISTANCE = "MAHOUTSUKAI_DISTANCE";




    /**
     * A zero-size box at the world origin, returned by getBoundingBox whatever the entity's
     * position.
     */
    private static final AABB ZERO_AABB = new AABB(0, 0, 0, 0, 0, 0);
    /**
     * Tick count at which the life counter stops rising. For example, after 25 ticks the life
     * counter is still 20.
     */
    public static final int loadUpTime = 20;
    /**
     * Culling box 128 blocks wide on x and z and unbounded on y, moved to the entity's position in
     * getBoundingBoxForCulling.
     */
    public static final AABB bb = new AABB(-64,Double.NEGATIVE_INFINITY,-64,64,Double.POSITIVE_INFINITY,64);


    /**
     * Each accessor below is a synched value, set on the server and mirrored to clients, and
     * stored in NBT by the save methods.
     */
    private static final EntityDataAccessor<Float> ROTATION_YAW = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROTATION_ROLL = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROTATION_PITCH = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> ROTATION_SPEED = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> CIRCLE_SIZE = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Float> BEAM_SIZE = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> BEAM = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Float> BEAM_LENGTH = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> BEAM_OFFSET = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    /**
     * -1 means the beam sequence has not started, and tick treats any value of 0 or more as
     * shooting. startShoot sets it to 0.
     */
    private static final EntityDataAccessor<Integer> SHOOTING_TICKS = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.INT);

    private static final EntityDataAccessor<Float> COLOR_R = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_G = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_B = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> COLOR_A = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Distance the beam spans. Each animation tick moves the beam offset and length by a twelfth
     * of this value.
     */
    private static final EntityDataAccessor<Float> DISTANCE = SynchedEntityData.defineId(MysticStaffMahoujinEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Explosion point set by startShoot. It is neither synched nor saved, so it exists only on the
     * server instance that received the startShoot call.
     */
    Vec3 target;

    /**
     * Identifies the caster by UUID. tick looks the player up each tick and discards the circle if
     * the UUID is null or the player is absent or dead.
     */
    public UUID casterUUID = null;

    public static final String entityName = "mahoujin_entity";

    public MysticStaffMahoujinEntity(EntityType type, Level world) {
        super(type, world);
    }

    public MysticStaffMahoujinEntity(Level world) {
        // This constructor turns off frustum culling, but the (EntityType, Level) constructor
        // above does not.
        super(ModEntities.EXPLOSION_MAHOUJIN.get(), world);
        noCulling = true;
    }

    /**
     * Stores only the caster's UUID, not the Player, so the circle survives the caster object
     * being replaced and is re-resolved each tick.
     */
    public MysticStaffMahoujinEntity(Level world, Player caster, boolean hasBeam, float r, float g, float b, float a) {
        this(world);
        casterUUID = caster.getUUID();
        setHasBeam(hasBeam);
        setColor(r,g,b,a);
    }


    protected void defineSynchedData(SynchedEntityData.Builder builder){

        builder.define(ROTATION_YAW, 0F);
        builder.define(ROTATION_ROLL, 0F);
        builder.define(ROTATION_PITCH, 0F);
        builder.define(ROTATION_SPEED, 0F);
        builder.define(CIRCLE_SIZE, 0F);
        builder.define(LIFE, 0);
        builder.define(BEAM, false);
        builder.define(BEAM_SIZE, 0F);
        builder.define(BEAM_LENGTH, 0F);
        builder.define(BEAM_OFFSET, 0F);

        // The default colour is white with alpha 0, so a circle built without setColor has zero
        // alpha.
        builder.define(COLOR_R, 1F);
        builder.define(COLOR_G, 1F);
        builder.define(COLOR_B, 1F);
        builder.define(COLOR_A, 0F);

        builder.define(SHOOTING_TICKS, -1);

        builder.define(DISTANCE, 0F);


    }


    public void tick() {
        super.tick();
        // Zeroes motion every tick so the circle never drifts.
        this.setDeltaMovement(0,0,0);
        if(this.getLife() < loadUpTime){
            this.setLife(this.getLife()+1);
        }
        // Keeps the previous yaw in the 0 to 360 range before the new yaw is applied. For example,
        // a yaw of -30 gives a yRotO of 330.
        yRotO = this.yRot;
        if(yRotO < 0.0f){
            yRotO += 360.0f;
        }
        // The yaw grows by the rotation speed each tick with no wrap. A speed of 5 adds 100
        // degrees over 20 ticks.
        setRotationYaw(getRotationYaw()+getRotationSpeed());
        this.yRot = getRotationYaw();
        this.xRot = getRotationPitch();
        this.setRot(yRot,xRot);
        if(!level().isClientSide) {
            if (casterUUID == null) {
                this.discard();
            } else {
                Player caster = level().getPlayerByUUID(casterUUID);
                if (caster != null && caster.isAlive()) {
                    // without a target, remove entity if player stops using a mystic staff or shooting has begun
                    if ((!(caster.getUseItem().getItem() instanceof MysticStaff) || this.getShootingTicks() >= 0) && this.target == null) {
                        this.discard();
                    }
                    if(this.target != null){
                        int shooting = this.getShootingTicks();
                        int shootFinish = 12;
                        int maxBeamLength = 6;
                        // The animation runs for shooting values 0 to 17, which is 18 ticks. On
                        // every one of those ticks the offset drops by distance/12 and the size
                        // grows by 0.03. The length grows on ticks 0 to 5 and shrinks on ticks 13
                        // to 17. For example, with distance 24 the step is 2: the length rises
                        // from 0 to 12 and falls back to 2, the offset ends at -36 and the size
                        // rises by 0.54.
                        if(shooting >= 0 && shooting < shootFinish+maxBeamLength){
                            this.setBeamOffset(this.getBeamOffset()-this.getDistance()/shootFinish);
                            this.setBeamSize(this.getBeamSize()+0.03f);
                            if(shooting < maxBeamLength) {
                                this.setBeamLength(this.getBeamLength() + this.getDistance()/shootFinish);
                            }
                            if(shooting > shootFinish){
                                this.setBeamLength(this.getBeamLength() - this.getDistance()/shootFinish);
                            }
                            this.setShootingTicks(this.getShootingTicks()+1);
                        }else if (shooting >= shootFinish+maxBeamLength){
                            double x = this.target.x;
                            double y = this.target.y;
                            double z = this.target.z;
                            int radius = MTConfig.MYSTIC_STAFF_AOE_SIZE;
                            // Damage comes from the caster's mahou value through
                            // MysticStaff.getExplosionDamage with true. The radius comes from
                            // config and is also sent to clients in the packet.
                            Bakuretsu explosion = new Bakuretsu(radius, (float) x, (float) y, (float) z, MysticStaff.getExplosionDamage(true,Utils.getPlayerMahou(caster)));
                            explosion.explosionA(level(),caster);
                            for(Player entityplayer : level().players()){
                                // Comparing squared distances avoids a square root. 128*128 =
                                // 16384, so only players within 128 blocks of the blast get a
                                // packet.
                                if(entityplayer.distanceToSqr(x,y,z) < 128*128){
                                    Vec3 vec = null;
                                    // The explosion records a knockback vector per affected
                                    // player. Players without an entry are sent a zero vector, so
                                    // every nearby client still gets the explosion position and
                                    // radius.
                                    if(explosion.knockback.containsKey(entityplayer)){
                                        vec = explosion.knockback.get(entityplayer);
                                    }
                                    if(vec == null) {
                                        PacketHandler.sendTo((ServerPlayer) entityplayer, new BakuretsuPacket(x, y, z, radius, 0, 0, 0));
                                    }else {
                                        PacketHandler.sendTo((ServerPlayer) entityplayer, new BakuretsuPacket(x, y, z, radius, (float) vec.x, (float) vec.y, (float) vec.z));
                                    }
                                }
                            }
                            this.discard();
                        }
                    }
                } else {
                    this.discard();
                }

            }
        }
    }

    /**
     * Starting the sequence on a circle with no target would otherwise hit the discard rule at the
     * top of the server branch. Setting both values here lets tick move on to the beam animation
     * from the next tick.
     */
    public void startShoot(Vec3 target){
        this.setShootingTicks(0);
        this.target = target;
    }
    @Override
    public AABB getBoundingBox(){
        return ZERO_AABB;
    }


    /**
     * All four channels are synched together, so a client never sees a partly updated colour.
     */
    public void setColor(float r, float g, float b, float a){
        this.entityData.set(COLOR_R,r);
        this.entityData.set(COLOR_G,g);
        this.entityData.set(COLOR_B,b);
        this.entityData.set(COLOR_A,a);
    }

    /**
     * Returns a new array in R, G, B, A order. addAdditionalSaveData relies on that order.
     */
    public float[] getColor(){
        return new float[]{this.entityData.get(COLOR_R),this.entityData.get(COLOR_G),this.entityData.get(COLOR_B),this.entityData.get(COLOR_A)};
    }

    /**
     * Places the circle on a sphere of the given distance around pos. The height is
     * distance·cos(groundDegrees) and the horizontal radius is the remaining leg,
     * distance·|sin(groundDegrees)|. circleDegrees sets the compass direction. For example, ground
     * 90, circle 0 and distance 5 give a height of about 0 and an offset of x-5, while ground 0
     * puts the circle 5 blocks above pos.
     */
    public void angleCircleAroundBlock(float circleDegrees, float groundDegrees, float distance,Vec3 pos) { // 0 ground is straight down. 90 is parallel
        double height = distance*Math.cos(toRad(groundDegrees));
        double radius = Math.sqrt(distance*distance - height*height);
        double zplus = radius * Math.sin(toRad(circleDegrees));
        double xplus = -radius * Math.cos(toRad(circleDegrees));
        // The pitch and roll match the placement angles, with roll shifted by -90 so the circle's
        // face lines up with its direction around pos.
        this.setRotationPitch(groundDegrees);
        this.setRotationRoll(circleDegrees-90);
        this.setPos(pos.x + xplus, pos.y + height, pos.z + zplus);
    }

    public static float toRad(float deg){
        // 0.017453292 is π/180 as a float.
        return deg * 0.017453292f;
    }


    public void setCasterUUID(UUID uuid){
        casterUUID = uuid;
    }

    /**
     * Reads values in the same set that addAdditionalSaveData writes, so a saved circle resumes
     * its rotation, beam state and shooting tick. The target is not restored.
     */
    public void readAdditionalSaveData(CompoundTag compound) {


        this.setRotationYaw(compound.getFloat(TAG_ROTATION_YAW));
        this.setRotationRoll(compound.getFloat(TAG_ROTATION_ROLL));
        this.setRotationPitch(compound.getFloat(TAG_ROTATION_PITCH));
        this.setRotationSpeed(compound.getFloat(TAG_ROTATION_SPEED));
        this.setCircleSize(compound.getFloat(TAG_CIRCLE_SIZE));
        this.setLife(compound.getInt(TAG_LIFE));
        this.setHasBeam(compound.getBoolean(TAG_BEAM));
        this.setBeamSize(compound.getFloat(TAG_BEAM_SIZE));
        this.setBeamLength(compound.getFloat(TAG_BEAM_LENGTH));
        this.setBeamOffset(compound.getFloat(TAG_BEAM_OFFSET));
        casterUUID = compound.getUUID(TAG_CASTER);
        this.setColor(compound.getFloat(TAG_COLOR_R),compound.getFloat(TAG_COLOR_G),compound.getFloat(TAG_COLOR_B),compound.getFloat(TAG_COLOR_A));
        this.setShootingTicks(compound.getInt(TAG_SHOOTING_TICKS));
        this.setDistance(compound.getFloat(TAG_DISTANCE));

    }


    public void addAdditionalSaveData(CompoundTag compound) {
        compound.putFloat(TAG_ROTATION_YAW, this.getRotationYaw());
        compound.putFloat(TAG_ROTATION_ROLL, this.getRotationRoll());
        compound.putFloat(TAG_ROTATION_PITCH, this.getRotationPitch());
        compound.putFloat(TAG_ROTATION_SPEED, this.getRotationSpeed());
        compound.putFloat(TAG_CIRCLE_SIZE, this.getCircleSize());
        compound.putInt(TAG_LIFE, this.getLife());
        compound.putUUID(TAG_CASTER, casterUUID);
        compound.putFloat(TAG_BEAM_OFFSET, this.getBeamOffset());
        compound.putFloat(TAG_BEAM_LENGTH, this.getBeamLength());
        compound.putBoolean(TAG_BEAM, this.hasBeam());
        compound.putFloat(TAG_BEAM_SIZE, this.getBeamSize());
        float[] colors = this.getColor();
        compound.putFloat(TAG_COLOR_R,colors[0]);
        compound.putFloat(TAG_COLOR_G,colors[1]);
        compound.putFloat(TAG_COLOR_B,colors[2]);
        compound.putFloat(TAG_COLOR_A,colors[3]);
        compound.putInt(TAG_SHOOTING_TICKS, this.getShootingTicks());
        compound.putFloat(TAG_DISTANCE, this.getDistance());

    }

    /**
     * A large culling box keeps the beam and circle visible even when the entity's origin is off
     * screen.
     */
    public AABB getBoundingBoxForCulling(){
        return bb.move(position());
    }

    /**
     * Ignores distance, so the circle renders at any range the client tracks it.
     */
    public boolean shouldRenderAtSqrDistance(double distance){
        return true;
    }

    public boolean shouldRender(double x, double y, double z){
        return true;
    }

    public float getRotationYaw(){
        return this.entityData.get(ROTATION_YAW);
    }
    public void setRotationYaw(float y){
        this.entityData.set(ROTATION_YAW, y);
    }

    public float getRotationRoll(){
        return this.entityData.get(ROTATION_ROLL);
    }
    public void setRotationRoll(float y){
        this.entityData.set(ROTATION_ROLL, y);
    }

    public float getRotationPitch(){
        return this.entityData.get(ROTATION_PITCH);
    }
    public void setRotationPitch(float p){
        this.entityData.set(ROTATION_PITCH, p);
    }

    public float getRotationSpeed(){
        return this.entityData.get(ROTATION_SPEED);
    }
    public void setRotationSpeed(float s){
        this.entityData.set(ROTATION_SPEED, s);
    }

    public float getCircleSize(){
        return this.entityData.get(CIRCLE_SIZE);
    }
    public void setCircleSize(float s){
        this.entityData.set(CIRCLE_SIZE, s);
    }

    public int getLife(){
        return this.entityData.get(LIFE);
    }
    public void setLife(int l){
        this.entityData.set(LIFE, l);
    }

    public boolean hasBeam(){
        return this.entityData.get(BEAM);
    }
    public void setHasBeam(boolean b){
        this.entityData.set(BEAM,b);
    }

    public float getBeamSize(){
        return this.entityData.get(BEAM_SIZE);
    }
    public void setBeamSize(float b){
        this.entityData.set(BEAM_SIZE,b);
    }

    public float getBeamLength(){
        return this.entityData.get(BEAM_LENGTH);
    }
    public void setBeamLength(float b){
        this.entityData.set(BEAM_LENGTH,b);
    }

    public float getBeamOffset(){
        return this.entityData.get(BEAM_OFFSET);
    }
    public void setBeamOffset(float b){
        this.entityData.set(BEAM_OFFSET,b);
    }

    public int getShootingTicks(){
        return this.entityData.get(SHOOTING_TICKS);
    }
    public void setShootingTicks(int t){
        this.entityData.set(SHOOTING_TICKS,t);
    }

    public float getDistance(){
        return this.entityData.get(DISTANCE);
    }
    public void setDistance(float d){
        this.entityData.set(DISTANCE,d);
    }
}
