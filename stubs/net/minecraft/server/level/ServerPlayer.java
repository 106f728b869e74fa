// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, UUID uuid) { super(level, uuid); }
	public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
