// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel() { super(false); }
	public Entity getEntity(UUID uuid) { return getEntities(null, null, e -> e.getUUID().equals(uuid)).stream().findFirst().orElse(null); }
	/**
	 * Only entities tick here, unlike Minecraft's full world tick.
	 */
	public void tick(BooleanSupplier hasTimeLeft) { tickEntities(); }
}
