// Stand-in for Minecraft 1.21.1: item render types.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

public class Sheets {
	/**
	 * Setup and clear steps are empty here, unlike Minecraft's.
	 */
	private static final RenderType CUTOUT_BLOCK = new RenderType("entity_cutout", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, false, () -> {}, () -> {}) {};
	private static final RenderType TRANSLUCENT_ITEM = new RenderType("item_entity_translucent_cull", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, true, () -> {}, () -> {}) {};
	public static RenderType cutoutBlockSheet() { return CUTOUT_BLOCK; }
	public static RenderType translucentItemSheet() { return TRANSLUCENT_ITEM; }
}
