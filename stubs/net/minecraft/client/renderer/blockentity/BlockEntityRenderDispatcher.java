// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityRenderDispatcher {
	public final List<BlockEntity> rendered = new ArrayList<>();
	/**
	 * Records the block entity and draws nothing.
	 */
	public <E extends BlockEntity> boolean renderItem(E blockEntity, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
		rendered.add(blockEntity);
		return true;
	}
}
