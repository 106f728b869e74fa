/*
 * Draws the item form of the two mana circuit blocks by building a default tile entity of the
 * matching type and rendering it through the client's block-entity render dispatcher. The block is
 * chosen by identity against the two registry entries. Items of any other block fall through both
 * branches and draw nothing.
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.block.circuits.ManaCircuitBlock;
import pelbelia.mahoutsukai.block.circuits.ManaCircuitMagitechBlock;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitMagitechTileEntity;
import pelbelia.mahoutsukai.tile.circuits.ManaCircuitTileEntity;

public class ManaCircuitItemStackRenderer extends BlockEntityWithoutLevelRenderer {

    public ManaCircuitItemStackRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }

    @Override
    public void renderByItem(ItemStack itemStackIn, ItemDisplayContext type, PoseStack matrix, MultiBufferSource buffer, int light, int overlay) {
        Item item = itemStackIn.getItem();
        Block block = Block.byItem(item);
        // Identity comparison with the registered block, so only that exact block matches, not
        // subclasses.
        if(block==ModBlocks.manaCircuitBlock.get()){
            ManaCircuitTileEntity te = new ManaCircuitTileEntity(new BlockPos(0, 0, 0), ModBlocks.manaCircuitBlock.get().defaultBlockState());
            // The item view is forced to off, zero mana and no owner, so it never shows a powered
            // or owned look, whatever the constructor's defaults are.
            te.setOn(false);
            te.setMana(0);
            te.setOwnerUUID(null);
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderItem(te, matrix, buffer, light, overlay);
        } else if(block == ModBlocks.manaCircuitMagitechBlock.get()){
            // The magitech circuit is rendered with whatever state its constructor gives, with no
            // fields set.
            Minecraft.getInstance().getBlockEntityRenderDispatcher().renderItem(new ManaCircuitMagitechTileEntity(new BlockPos(0, 0, 0), ModBlocks.manaCircuitMagitechBlock.get().defaultBlockState()), matrix, buffer, light, overlay);
        }
    }
}
