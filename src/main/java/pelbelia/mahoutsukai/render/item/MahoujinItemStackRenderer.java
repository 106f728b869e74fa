/*
 * Draws the item form of the Mahoujin block by building a throwaway MahoujinTileEntity and handing
 * it to the client's block-entity render dispatcher, so the held or displayed item looks like the
 * placed block. Each of the three renderByItem variants first maps the stack's item back to its
 * block and draws nothing unless that block is a Mahoujin. Two variants build a fresh tile entity
 * on every call. The third renders a tile entity supplied by the caller.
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

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.MahoujinTileEntity;

public class MahoujinItemStackRenderer extends BlockEntityWithoutLevelRenderer {

    public MahoujinItemStackRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext transform, PoseStack matrixStack, MultiBufferSource buffer, int light, int overlay){
        Block block = Block.byItem(stack.getItem());
        if(block instanceof Mahoujin){
            // A new tile entity is built on every frame, at the origin, from the default state of
            // the registered mahoujin block; only the position and state are passed, so nothing
            // stored on the stack reaches it.
            MahoujinTileEntity te = new MahoujinTileEntity(new BlockPos(0, 0, 0), ModBlocks.mahoujin.get().defaultBlockState());
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderItem(te, matrixStack, buffer, light, overlay);
        }
    }

    /**
     * Overload with an extra entity argument; the entity plays no part in the result, which
     * matches the override.
     */
    public void renderByItem(Entity entity, ItemStack stack, ItemDisplayContext transform, PoseStack matrixStack, MultiBufferSource buffer, int light, int overlay){
        Block block = Block.byItem(stack.getItem());
        if(block instanceof Mahoujin){
            MahoujinTileEntity te = new MahoujinTileEntity(new BlockPos(0, 0, 0), ModBlocks.mahoujin.get().defaultBlockState());
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderItem(te, matrixStack, buffer, light, overlay);
        }
    }

    /**
     * Renders the caller's own tile entity instead of a default one, so a configured instance can
     * be shown; the stack must still map to a Mahoujin block.
     */
    public void renderByItem(MahoujinTileEntity tileEntity, ItemStack stack, ItemDisplayContext transform, PoseStack matrixStack, MultiBufferSource buffer, int light, int overlay){
        Block block = Block.byItem(stack.getItem());
        if(block instanceof Mahoujin){
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderItem(tileEntity, matrixStack, buffer, light, overlay);
        }
    }

}
