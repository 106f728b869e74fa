// Stand-in for NeoForge 21.1 (FML).
package net.neoforged.neoforgespi.language;

/**
 * Unlike FML's IModInfo, this declares only getDisplayName.
 */
public interface IModInfo {
	String getDisplayName();
}
