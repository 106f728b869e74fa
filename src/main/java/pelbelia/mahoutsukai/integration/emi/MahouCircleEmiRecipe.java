/*
 * Shows one magic-circle recipe in the MAHOUJIN_RECIPES category: a mahoujin block item plus the
 * catalysts listed in an UnorderedList's order produce the given output stack. Catalyst names are
 * turned into items through the static map, which is filled once when the class loads, keyed by
 * each powdered item's catalyst name. addWidgets lays out the block, an arrow, a column of three
 * catalysts, another arrow and the output.
 */
package pelbelia.mahoutsukai.integration.emi;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.HashMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.Nullable;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.util.UnorderedList;

public class MahouCircleEmiRecipe extends BasicEmiRecipe {
    UnorderedList list = null;

    public MahouCircleEmiRecipe(ResourceLocation id, UnorderedList unorderedList, EmiStack block) {
        // The display area is 134 by 70; its width matches the output slot's x of 116 plus an
        // 18-pixel slot.
        super(MahouEmiPlugin.MAHOUJIN_RECIPES, id, 134, 70);
        this.list = unorderedList;
        inputs.add(EmiStack.of(ModBlocks.mahoujinBlockItem));
        // Input index 0 is the block item and the catalysts start at index 1, the order addWidgets
        // relies on.
        for(String s : list.getOrder()) {
            // A name missing from map gives null here, and the value() call then throws
            // NullPointerException.
            inputs.add(EmiStack.of(map.get(s).value()));
        }
        outputs.add(block);
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        int px = 26;
        int offset = 0;
        int right = 0;
        // Post-increments trace as: block at x 0, arrow at 26, then offset 6 puts the catalysts at
        // x 58 with y 0, 26 and 52, the arrow at 84, and offset 12 puts the output at 116.
        widgets.addSlot(inputs.get(0), offset + right++ * px, 26);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, offset + right++ * px, 26);
        offset+=6;
        // Exactly three catalysts are shown; fewer than three inputs after the block throws
        // IndexOutOfBoundsException, and any beyond three are not drawn.
        widgets.addSlot(inputs.get(1), offset + right * px, 0);
        widgets.addSlot(inputs.get(2), offset + right * px, 26);
        widgets.addSlot(inputs.get(3), offset + right * px, 52);
        right++;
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

    /**
     * Keys are catalyst names, so two items with the same name would leave only the later one in
     * the map.
     */
    public static HashMap<String, Holder<Item>> map = new HashMap<>();
    static {
        map.put(ModItems.powderedIron.get().getCatalystName(),ModItems.powderedIron);
        map.put(ModItems.powderedQuartz.get().getCatalystName(),ModItems.powderedQuartz);
        map.put(ModItems.powderedEmerald.get().getCatalystName(),ModItems.powderedEmerald);
        map.put(ModItems.powderedDiamond.get().getCatalystName(),ModItems.powderedDiamond);
        map.put(ModItems.powderedGold.get().getCatalystName(),ModItems.powderedGold);
        map.put(ModItems.powderedEnder.get().getCatalystName(),ModItems.powderedEnder);
        map.put(ModItems.powderedEye.get().getCatalystName(),ModItems.powderedEye);

    }
}
