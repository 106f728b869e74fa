// Stand-in for NeoForge 21.1: a stage of drawing the level.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
	private final Stage stage;
	private final PoseStack poseStack;
	private final DeltaTracker partialTick;
	public RenderLevelStageEvent(Stage stage, PoseStack poseStack, DeltaTracker partialTick) {
		this.stage = stage;
		this.poseStack = poseStack;
		this.partialTick = partialTick;
	}
	public Stage getStage() { return stage; }
	public PoseStack getPoseStack() { return poseStack; }
	public DeltaTracker getPartialTick() { return partialTick; }
	public static class Stage {
		/**
		 * Only three stages exist here, unlike NeoForge, which also has stages such as after sky,
		 * entities and particles.
		 */
		public static final Stage AFTER_SOLID_BLOCKS = new Stage();
		public static final Stage AFTER_TRANSLUCENT_BLOCKS = new Stage();
		public static final Stage AFTER_LEVEL = new Stage();
		public static final List<Stage> ORDER = List.of(AFTER_SOLID_BLOCKS, AFTER_TRANSLUCENT_BLOCKS, AFTER_LEVEL);
	}
}
