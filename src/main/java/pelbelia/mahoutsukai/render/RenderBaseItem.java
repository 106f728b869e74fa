package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the base models of items that have a custom renderer. The models are standalone, loaded on
 * their own by the client.
 */
public class RenderBaseItem {
	public static final ModelResourceLocation mysticCode = ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "item/mystic_code_base"));
	public static final ModelResourceLocation mysticCodeFirstSorcery = ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "item/mystic_code_first_sorcery_base"));
	public static final ModelResourceLocation mystic_staff = ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "item/mystic_staff_base"));

	public static void render(ItemStack stack, PoseStack matrix, MultiBufferSource buffer, int light, int overlay, ModelResourceLocation model) {
		// Draws on the cutout sheet.
		render(stack, matrix, buffer, light, overlay, model, false);
	}

	/**
	 * Draws the model through the item renderer, on the translucent item sheet when translucent.
	 */
	public static void render(ItemStack stack, PoseStack matrix, MultiBufferSource buffer, int light, int overlay, ModelResourceLocation model, boolean translucent) {
		BakedModel baked = Minecraft.getInstance().getModelManager().getModel(model);
		// Opaque models use the cutout block sheet, not an item sheet.
		Minecraft.getInstance().getItemRenderer().renderModelLists(baked, stack, light, overlay, matrix, buffer.getBuffer(translucent ? Sheets.translucentItemSheet() : Sheets.cutoutBlockSheet()));
	}
}
