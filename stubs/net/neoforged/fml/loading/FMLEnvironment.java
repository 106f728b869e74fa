// Stand-in for NeoForge 21.1 (FML).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
	/**
	 * Always CLIENT, where FML sets it from the side that launched.
	 */
	public static final Dist dist = Dist.CLIENT;
}
