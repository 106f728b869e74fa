// Stand-in for Minecraft 1.21.1: a level holding and ticking its contents.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
	public final boolean isClientSide;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final DamageSources damageSources = new DamageSources();
	public final List<Particle> particles = new ArrayList<>();
	protected long gameTime;
	protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	public long getGameTime() { return gameTime; }
	public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }
	public DamageSources damageSources() { return damageSources; }
	/**
	 * No EntityJoinLevelEvent or duplicate UUID check, both of which Minecraft's server level
	 * applies.
	 */
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	public List<? extends Player> players() { return getEntitiesOfClass(Player.class, null); }
	public Player getPlayerByUUID(UUID uuid) { return players().stream().filter(p -> uuid.equals(p.getUUID())).findFirst().orElse(null); }
	/** The entities of that class whose boxes meet the given box (any box when it is null). */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntities(null, box, type::isInstance).stream().map(type::cast).toList();
	}
	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		return entities.stream().filter(e -> e != except && !e.isRemoved() && (box == null || e.getBoundingBox().intersects(box)) && filter.test(e)).toList();
	}
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		// Stored without neighbour updates or block callbacks, unlike Minecraft.
		blocks.put(pos, state);
		blockEntities.remove(pos);
		if (state.getBlock() instanceof EntityBlock block) {
			BlockEntity blockEntity = block.newBlockEntity(pos, state);
			if (blockEntity != null) {
				blockEntities.put(pos, blockEntity);
			}
		}
		return true;
	}
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public void setBlockEntity(BlockEntity blockEntity) { blockEntities.put(blockEntity.getBlockPos(), blockEntity); }
	/** The first block face the ray enters, or a miss at its end. */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 to = context.getTo();
		BlockHitResult result = new BlockHitResult(to, BlockPos.containing(to.x, to.y, to.z), true);
		double nearest = Double.MAX_VALUE;
		for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
			// Every non-air block counts as a full cube; Minecraft uses the block's collision or
			// outline shape.
			Optional<Vec3> hit = block.getValue().isAir() ? Optional.empty() : new AABB(block.getKey()).clip(from, to);
			if (hit.isPresent() && from.distanceToSqr(hit.get()) < nearest) {
				nearest = from.distanceToSqr(hit.get());
				result = new BlockHitResult(hit.get(), block.getKey(), false);
			}
		}
		return result;
	}
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		// Recorded in a list here; Minecraft's server level ignores this call and the client
		// spawns the particle.
		particles.add(new Particle(particle, new Vec3(x, y, z), new Vec3(xSpeed, ySpeed, zSpeed)));
	}
	/** One tick of every entity still in the level; the removed ones leave it. */
	protected void tickEntities() {
		gameTime++;
		List.copyOf(entities).stream().filter(e -> !e.isRemoved()).forEach(Entity::tick);
		entities.removeIf(Entity::isRemoved);
	}
	public record Particle(ParticleOptions type, Vec3 position, Vec3 speed) {}
}
