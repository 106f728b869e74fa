/*
 * Shows how a scroll is made in the SCROLL_RECIPES category: spell cloth, a mahoujin block item
 * and three catalysts make a circle, and the circle yields the scroll. The circle stack is kept in
 * its own field and drawn as a middle slot between the catalysts and the output, outside the input
 * and output lists. Catalyst names are resolved through MahouCircleEmiRecipe.map.
 */
package pelbelia.mahoutsukai.integration.emi;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.Nullable;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.util.UnorderedList;

public class MahouScrollEmiRecipe extends BasicEmiRecipe {
    UnorderedList list = null;
    /**
     * The circle stack is held here rather than in inputs or outputs, so it shows as a middle step
     * only.
     */
    EmiStack block;

    public MahouScrollEmiRecipe(ResourceLocation id, UnorderedList unorderedList, EmiStack block, EmiStack scroll) {
        super(MahouEmiPlugin.SCROLL_RECIPES, id, 250, 70);
        this.list = unorderedList;
        // Index 0 is the cloth, 1 the block item and 2 to 4 the catalysts, the indices addWidgets
        // reads.
        inputs.add(EmiStack.of(ModBlocks.spellClothBlockItem));
        inputs.add(EmiStack.of(ModBlocks.mahoujinBlockItem));
        for(String s : list.getOrder()) {
            // A catalyst name missing from the shared map throws NullPointerException here.
            inputs.add(EmiStack.of(MahouCircleEmiRecipe.map.get(s).value()));
        }
        this.block = block;
        outputs.add(scroll);
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        int px = 26;
        int offset = 0;
        int right = 0;
        // Traced x positions: cloth 0, arrow 26, block item 58, arrow 84, catalysts 116, arrow
        // 142, circle 174, arrow 200, output 232; 232 plus an 18-pixel slot fills the width of
        // 250.
        widgets.addSlot(inputs.get(0), offset + right++ * px, 26);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, offset + right++ * px, 26);
        offset+=6;
        widgets.addSlot(inputs.get(1), offset + right++ * px, 26);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, offset + right++ * px, 26);
        offset+=6;
        // Three catalysts are stacked at y 0, 26 and 52, and only those three are shown.
        widgets.addSlot(inputs.get(2), offset + right * px, 0);
        widgets.addSlot(inputs.get(3), offset + right * px, 26);
        widgets.addSlot(inputs.get(4), offset + right * px, 52);
        right++;
        widgets.addTexture(EmiTexture.EMPTY_ARROW, offset + right++ * px, 26);
        offset+=6;
        widgets.addSlot(block, offset + right++ * px, 26);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, offset + right++ * px, 26);
        offset+=6;
        // recipeContext ties the output slot to this recipe.
        widgets.addSlot(outputs.get(0), offset + right * px, 26).recipeContext(this);

    }

    @Override
    public boolean supportsRecipeTree() {
        return super.supportsRecipeTree();
    }

    @Override
    public boolean hideCraftable() {
        return super.hideCraftable();
    }

    @Override
    @Nullable
    public RecipeHolder<?> getBackingRecipe() {
        return super.getBackingRecipe();
    }
}
