/*
 * Shows one scroll turning into one weapon in the WEAPON_RECIPES category, as a single input slot,
 * an arrow and the output slot. Both stacks come from the item holders given to the constructor;
 * the remaining overrides just defer to BasicEmiRecipe.
 */
package pelbelia.mahoutsukai.integration.emi;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.Nullable;

public class MahouWeaponEmiRecipe extends BasicEmiRecipe {

    public MahouWeaponEmiRecipe(ResourceLocation id, Holder<Item> weapon, Holder<Item> scroll) {
        // The display is 78 by 70, enough for the output slot at x 58 plus its 18-pixel width.
        super(MahouEmiPlugin.WEAPON_RECIPES, id, 78, 70);
        inputs.add(EmiStack.of(scroll.value()));
        outputs.add(EmiStack.of(weapon.value()));
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        int px = 26;
        int offset = 0;
        int right = 0;
        // Scroll at x 0, arrow at 26; offset 6 then puts the weapon at 6 + 2 * 26 = 58.
        widgets.addSlot(inputs.get(0), offset + right++ * px, 26);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, offset + right++ * px, 26);
        offset+=6;
        // recipeContext ties the weapon slot to this recipe.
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
