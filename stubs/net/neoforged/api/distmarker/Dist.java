// Stand-in for NeoForge 21.1 (FML).
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT,
	DEDICATED_SERVER
}
