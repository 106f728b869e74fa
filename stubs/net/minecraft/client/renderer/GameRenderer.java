// Stand-in for Minecraft 1.21.1: draws a frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
	private static final ShaderInstance RENDERTYPE_LINES = new ShaderInstance();
	private final Minecraft minecraft;
	private final Camera mainCamera = new Camera();
	public GuiGraphics lastGui;
	public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }
	public static ShaderInstance getRendertypeLinesShader() { return RENDERTYPE_LINES; }
	public Camera getMainCamera() { return mainCamera; }
	/**
	 * Only sets up the camera, posts one level-stage event per stage and draws the GUI; no world
	 * is drawn, unlike Minecraft.
	 */
	public void render(DeltaTracker deltaTracker, boolean renderLevel) {
		if (renderLevel && minecraft.level != null && minecraft.player != null) {
			mainCamera.setup(minecraft.level, minecraft.player, false, false, deltaTracker.getGameTimeDeltaPartialTick(false));
			for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.ORDER) {
				NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), deltaTracker));
			}
			minecraft.renderBuffers().bufferSource().endBatch();
		}
		lastGui = new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource());
		minecraft.gui.render(lastGui, deltaTracker);
		lastGui.flush();
	}
}
