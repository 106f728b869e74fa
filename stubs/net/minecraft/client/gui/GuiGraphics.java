// Stand-in for Minecraft 1.21.1: GUI drawing, kept.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final Minecraft minecraft;
	private final PoseStack pose = new PoseStack();
	private final MultiBufferSource.BufferSource bufferSource;
	public final List<Blit> blits = new ArrayList<>();
	public final List<ItemDraw> items = new ArrayList<>();
	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.minecraft = minecraft;
		this.bufferSource = bufferSource;
	}
	public PoseStack pose() { return pose; }
	public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
	public void flush() { bufferSource.endBatch(); }
	public void blit(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
		blits.add(new Blit(sprite, x, y, width, height));
	}
	public void renderItem(ItemStack stack, int x, int y) {
		items.add(new ItemDraw(stack, x, y));
		pose.pushPose();
		pose.translate(x + 8, y + 8, 150);
		minecraft.getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, 15728880, 655360, pose, bufferSource, minecraft.level, 0);
		pose.popPose();
	}
	public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
		// With null text no count is drawn here, while Minecraft draws the stack count when it
		// isn't 1; no durability bar or cooldown is drawn either.
		if (!stack.isEmpty() && text != null) {
			font.drawInBatch(text, x + 17 - font.width(text), y + 9, 0xFFFFFF, true, pose.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
		}
	}
	public record Blit(TextureAtlasSprite sprite, int x, int y, int width, int height) {}
	public record ItemDraw(ItemStack stack, int x, int y) {}
}
