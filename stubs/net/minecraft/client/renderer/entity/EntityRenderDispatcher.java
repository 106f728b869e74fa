// Stand-in for Minecraft 1.21.1: entity renderers; draws kept.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
	public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	public final List<Entity> rendered = new ArrayList<>();
	/**
	 * These two ignore their arguments, and render only records the entity, drawing nothing.
	 */
	public void overrideCameraOrientation(Quaternionf orientation) {}
	public void setRenderShadow(boolean renderShadow) {}
	public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int light) {
		rendered.add(entity);
	}
}
