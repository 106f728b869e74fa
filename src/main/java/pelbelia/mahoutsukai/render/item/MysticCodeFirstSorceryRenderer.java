/*
 * Renders the first-sorcery mystic code item through the shared
 * MysticCodeRenderer.renderMysticCode path. Only the base model differs from the plain mystic
 * code, so it gets the same tinted circle and counter-rotating rings.
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.render.RenderBaseItem;

public class MysticCodeFirstSorceryRenderer extends BlockEntityWithoutLevelRenderer {

	public MysticCodeFirstSorceryRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
		super(dispatcher, modelSet);
	}
	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext transform, PoseStack matrix, MultiBufferSource buffer, int light, int overlay){
		// Passes this item's own model; colour, rings and the GUI check all come from the shared
		// method.
		MysticCodeRenderer.renderMysticCode(RenderBaseItem.mysticCodeFirstSorcery, stack, transform, matrix, buffer, light, overlay);
	}

}
