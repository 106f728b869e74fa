// Stand-in for Minecraft 1.21.1: draws items, kept.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
	public final List<ItemStack> rendered = new ArrayList<>();
	public final List<BakedModel> models = new ArrayList<>();
	/**
	 * Records the stack and calls the custom renderer only when the item model file's parent is
	 * builtin/entity; no model quads are drawn, unlike Minecraft.
	 */
	public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffer, Level level, int seed) {
		rendered.add(stack);
		IClientItemExtensions extensions = IClientItemExtensions.of(stack);
		if (extensions != null && isBuiltinEntity(stack)) {
			extensions.getCustomRenderer().renderByItem(stack, context, pose, buffer, light, overlay);
		}
	}
	private static boolean isBuiltinEntity(ItemStack stack) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		try (InputStream in = ModLoader.RESOURCES.getResourceOrThrow(id.withPath("models/item/" + id.getPath() + ".json")).open()) {
			return new String(in.readAllBytes()).matches("(?s).*\"parent\"\\s*:\\s*\"(minecraft:)?builtin/entity\".*");
		} catch (IOException e) {
			return false;
		}
	}
	public void renderModelLists(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose, VertexConsumer consumer) {
		models.add(model);
	}
}
