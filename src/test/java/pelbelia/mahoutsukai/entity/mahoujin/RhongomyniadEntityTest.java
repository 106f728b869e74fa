/*
 * Exercises the Rhongomyniad lance once it is placed. Using the item consumes it and spawns a
 * lance entity that calls down smite entities on monsters but not villagers. Each smite is paid
 * with mana from the caster, or first from a nearby store the caster owns. Each test opens a fresh
 * world, sets the caster's stored mana, and counts ticks against the 40-tick smite cycle and
 * SmiteEntity.STRIKE_DELAY. Also covered: the cap on smites per cycle, smites against attackers of
 * the innocent, who may pick the lance up, and save and load.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Host;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.entity.SmiteEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitTileEntity;
import pelbelia.mahoutsukai.util.Utils;

class RhongomyniadEntityTest {
	private ServerPlayer caster;
	private ServerLevel level;

	@BeforeEach
	void openWorld() throws Exception {
		caster = Host.openWorld();
		level = caster.serverLevel();
	}

	private <T extends LivingEntity> T spawn(T entity, double x) {
		// All mobs stand on the x axis, so x alone sets where each one is placed.
		entity.setPos(x, 0, 0);
		level.addFreshEntity(entity);
		return entity;
	}

	private RhongomyniadEntity placeLance(int mana) {
		// Mana is set before use, so each test starts from a known balance.
		Utils.getPlayerMahou(caster).setStoredMana(mana);
		caster.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.rhongomyniad));
		caster.getItemInHand(InteractionHand.MAIN_HAND).use(level, caster, InteractionHand.MAIN_HAND);
		return level.getEntitiesOfClass(RhongomyniadEntity.class, null).get(0);
	}

	private List<SmiteEntity> smites() {
		return level.getEntitiesOfClass(SmiteEntity.class, null);
	}

	@Test
	void placedLanceSmitesMonstersForMana() {
		RhongomyniadEntity lance = placeLance(120);
		assertTrue(caster.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
		assertSame(ModItems.rhongomyniad.value(), lance.getStack().getItem());
		// The lance keeps a single stack whose item cannot stack.
		assertEquals(1, lance.getStack().getMaxStackSize());
		Zombie zombie = spawn(new Zombie(EntityType.ZOMBIE, level), 5);
		Villager villager = spawn(new Villager(EntityType.VILLAGER, level), -5);
		// No smite appears before tick 40; the 40th tick creates one and takes 50 mana, 120 down
		// to 70.
		Host.tick(caster, 39);
		assertTrue(smites().isEmpty());
		Host.tick(caster, 1);
		assertEquals(1, smites().size());
		assertEquals(70, Utils.getPlayerMahou(caster).getStoredMana());
		// After the strike delay the zombie has lost 10 of its 20 health, the villager has lost
		// none, and the smite is gone.
		Host.tick(caster, SmiteEntity.STRIKE_DELAY);
		assertEquals(10f, zombie.getHealth());
		assertEquals(20f, villager.getHealth());
		assertTrue(smites().isEmpty());
	}

	@Test
	void smitesAreCapped() {
		placeLance(1000);
		for (int i = 0; i < 5; i++) {
			spawn(new Zombie(EntityType.ZOMBIE, level), i + 1);
		}
		// Five zombies are in range and there is mana for many smites, yet one cycle makes only 3.
		Host.tick(caster, 40);
		assertEquals(3, smites().size());
	}

	@Test
	void aNearbyStoreOfTheCastersPaysFirst() {
		placeLance(120);
		spawn(new Zombie(EntityType.ZOMBIE, level), 5);
		BlockPos pos = new BlockPos(3, 0, 3);
		level.setBlockAndUpdate(pos, ModBlocks.manaCircuitBlock.get().defaultBlockState());
		ManaCircuitTileEntity circuit = (ManaCircuitTileEntity) level.getBlockEntity(pos);
		// A store of 60 that belongs to someone else is ignored, so the first cycle still takes 50
		// from the caster, 120 to 70.
		circuit.setMana(60);
		circuit.setOwnerUUID(UUID.randomUUID());
		Host.tick(caster, 40);
		assertEquals(List.of(70, 60), List.of(Utils.getPlayerMahou(caster).getStoredMana(), circuit.getMana()));
		// Once the caster owns the store it pays first, 60 down to 10.
		circuit.setOwnerUUID(caster.getUUID());
		Host.tick(caster, 40);
		assertEquals(List.of(70, 10), List.of(Utils.getPlayerMahou(caster).getStoredMana(), circuit.getMana()));
		// The store's 10 no longer covers the 50, so the caster pays, 70 down to 20.
		Host.tick(caster, 40);
		assertEquals(List.of(20, 10), List.of(Utils.getPlayerMahou(caster).getStoredMana(), circuit.getMana()));
		// Neither can pay: no smite.
		Host.tick(caster, 40);
		assertEquals(List.of(20, 10), List.of(Utils.getPlayerMahou(caster).getStoredMana(), circuit.getMana()));
		assertTrue(smites().isEmpty());
	}

	@Test
	void attackersOfTheInnocentAreSmittenButNotTheImmune() {
		placeLance(1000);
		Villager villager = spawn(new Villager(EntityType.VILLAGER, level), 3);
		Zombie zombie = spawn(new Zombie(EntityType.ZOMBIE, level), 30);
		// Harm done by the caster does not call down a smite.
		villager.hurt(new DamageSource(caster), 1);
		assertTrue(smites().isEmpty());
		// The zombie starts 30 away and is moved to 4 before it attacks, and the smite follows the
		// attack at once, with no tick in between.
		zombie.setPos(4, 0, 0);
		villager.hurt(new DamageSource(zombie), 1);
		assertEquals(1, smites().size());
		Host.tick(caster, SmiteEntity.STRIKE_DELAY);
		assertEquals(10f, zombie.getHealth());
	}

	@Test
	void onlyTheCasterPicksTheLanceUp() {
		RhongomyniadEntity lance = placeLance(0);
		// A second player with a random UUID cannot take the lance.
		ServerPlayer other = new ServerPlayer(level, UUID.randomUUID());
		other.interactOn(lance, InteractionHand.MAIN_HAND);
		assertFalse(lance.isRemoved());
		caster.interactOn(lance, InteractionHand.MAIN_HAND);
		assertTrue(lance.isRemoved());
		// The caster's pickup discards the entity and drops the lance as an item entity.
		ItemEntity dropped = level.getEntitiesOfClass(ItemEntity.class, null).get(0);
		assertSame(ModItems.rhongomyniad.value(), dropped.getItem().getItem());
	}

	@Test
	void lanceSavesAndLoadsItsFieldsAndStack() {
		RhongomyniadEntity lance = placeLance(0);
		lance.setRotationSpeed(4);
		// Three ticks at rotation speed 4 give life 3 and yaw 12; the circle size of 1 is not set
		// in this test.
		Host.tick(caster, 3);
		CompoundTag tag = new CompoundTag();
		lance.save(tag);
		RhongomyniadEntity loaded = (RhongomyniadEntity) EntityType.create(tag, level).orElseThrow();
		assertEquals(List.of(caster.getUUID(), 3, 12f, 4f, 1f), List.of(loaded.getCasterUUID(), loaded.getLife(), loaded.getRotationYaw(), loaded.getRotationSpeed(), loaded.getCircleSize()));
		assertSame(ModItems.rhongomyniad.value(), loaded.getStack().getItem());
		// Saving a lance built from the level alone must not throw.
		new RhongomyniadEntity(level).save(tag);
	}
}
