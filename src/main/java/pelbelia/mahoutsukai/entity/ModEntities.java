/*
 * Registers the mod's four entity types, all in MobCategory.MISC. Each uses its class's entityName
 * both as the registry path and as the id passed to build(), so the two cannot drift apart.
 */
package pelbelia.mahoutsukai.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.entity.mahoujin.BeamProjectileEntity;
import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffMahoujinEntity;
import pelbelia.mahoutsukai.entity.mahoujin.RhongomyniadEntity;

public class ModEntities {
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, MahouTsukaiMod.MODID);

	/**
	 * sized gives width then height in blocks, here a box 1 wide and 1 high.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<MysticStaffMahoujinEntity>> EXPLOSION_MAHOUJIN = ENTITY_TYPES.register(MysticStaffMahoujinEntity.entityName,
			() -> EntityType.Builder.<MysticStaffMahoujinEntity>of(MysticStaffMahoujinEntity::new, MobCategory.MISC).sized(1.0f, 1.0f).build(MysticStaffMahoujinEntity.entityName));
	/**
	 * Each factory is the entity's (EntityType, Level) constructor, which the game calls when it
	 * spawns or loads one.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<BeamProjectileEntity>> BEAM_PROJECTILE = ENTITY_TYPES.register(BeamProjectileEntity.entityName,
			() -> EntityType.Builder.<BeamProjectileEntity>of(BeamProjectileEntity::new, MobCategory.MISC).sized(0.5f, 0.5f).build(BeamProjectileEntity.entityName));
	/**
	 * The tallest box of the four: 1 block wide and 3 high.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<RhongomyniadEntity>> RHONGOMYNIAD = ENTITY_TYPES.register(RhongomyniadEntity.entityName,
			() -> EntityType.Builder.<RhongomyniadEntity>of(RhongomyniadEntity::new, MobCategory.MISC).sized(1.0f, 3.0f).build(RhongomyniadEntity.entityName));
	public static final DeferredHolder<EntityType<?>, EntityType<SmiteEntity>> SMITE = ENTITY_TYPES.register(SmiteEntity.entityName,
			() -> EntityType.Builder.<SmiteEntity>of(SmiteEntity::new, MobCategory.MISC).sized(1.0f, 1.0f).build(SmiteEntity.entityName));
}
