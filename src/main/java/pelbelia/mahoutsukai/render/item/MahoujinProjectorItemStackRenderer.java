/*
 * Draws the item form of the Mahoujin projector by creating a default MahoujinProjectorTileEntity
 * and rendering it through the client's block-entity render dispatcher. The stack's item is mapped
 * back to its block, and nothing is drawn unless that block is a MahoujinProjector. The override
 * and the entity overload produce the same output.
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import pelbelia.mahoutsukai.block.MahoujinProjector;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;

public class MahoujinProjectorItemStackRenderer extends BlockEntityWithoutLevelRenderer {

    public MahoujinProjectorItemStackRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext transform, PoseStack matrixStack, MultiBufferSource buffer, int light, int overlay){
        Block block = Block.byItem(stack.getItem());
        if(block instanceof MahoujinProjector){
            // A fresh tile entity at the origin, with the projector block's default state, is
            // built on every call; it carries no data from the stack.
            MahoujinProjectorTileEntity te = new MahoujinProjectorTileEntity(new BlockPos(0, 0, 0), ModBlocks.projector.get().defaultBlockState());
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderItem(te, matrixStack, buffer, light, overlay);
        }
    }

    /**
     * Same checks and output as the override; the entity argument has no effect.
     */
    public void renderByItem(Entity entity, ItemStack stack, ItemDisplayContext transform, PoseStack matrixStack, MultiBufferSource buffer, int light, int overlay){
        Block block = Block.byItem(stack.getItem());
        if(block instanceof MahoujinProjector){
            MahoujinProjectorTileEntity te = new MahoujinProjectorTileEntity(new BlockPos(0, 0, 0), ModBlocks.projector.get().defaultBlockState());
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderItem(te, matrixStack, buffer, light, overlay);
        }
    }



}
