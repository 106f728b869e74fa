package pelbelia.mahoutsukai;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;

/**
 * The host's part in tests: the mod loaded through the stand-in's loading step, as the example
 * does, and a new world with one player.
 */
public class Host {
	public static ServerPlayer openWorld() throws Exception {
		// The mod must be loaded before the world opens, so its registries are filled when the
		// player is made.
		ModLoader.load(MahouTsukaiMod.class);
		return ModLoader.openWorld();
	}

	/** Ticks the server's level, then the client. */
	public static void tick(ServerPlayer player, int ticks) {
		// Each tick runs the server level, then the client. A count of zero or less does nothing.
		for (int i = 0; i < ticks; i++) {
			player.serverLevel().tick(() -> true);
			Minecraft.getInstance().tick();
		}
	}
}
