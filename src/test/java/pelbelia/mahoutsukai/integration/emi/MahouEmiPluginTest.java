/*
 * Checks what the EMI plugin registers into a fresh EmiRegistryImpl after the mod loads: recipe
 * counts per category, workstations, and the inputs, outputs and slot layout of sample recipes. It
 * also checks where the generated circle stacks land in the index. Other tests cover UnorderedList
 * equality and how the shared needsCloth map moves a circle between categories. The last test
 * covers how a circle index stack renders, what its tooltip says and how it names mods.
 */
package pelbelia.mahoutsukai.integration.emi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiRegistryImpl;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.Host;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.block.spells.MahoujinRecipeRegistrar;
import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffMahoujinEntity;
import pelbelia.mahoutsukai.util.UnorderedList;

class MahouEmiPluginTest {
	private final Minecraft minecraft = Minecraft.getInstance();

	@BeforeEach
	void openWorld() throws Exception {
		Host.openWorld();
	}

	private static EmiRegistryImpl register() {
		EmiRegistryImpl registry = new EmiRegistryImpl();
		// Each call builds a new registry, so counts never include an earlier registration.
		new MahouEmiPlugin().register(registry);
		return registry;
	}

	private static List<BasicEmiRecipe> in(EmiRegistryImpl registry, EmiRecipeCategory category) {
		return registry.recipes.stream().filter(r -> r.getCategory() == category).toList();
	}

	private static BasicEmiRecipe recipe(EmiRegistryImpl registry, String path) {
		return registry.recipes.stream().filter(r -> r.getId().getPath().equals(path)).findFirst().orElseThrow();
	}

	private static List<String> ids(List<EmiStack> stacks) {
		return stacks.stream().map(s -> s.getId().getPath()).toList();
	}

	private static List<int[]> positions(BasicEmiRecipe recipe) {
		// Reduces each slot widget to its x and y, in widget order.
		return EmiRegistryImpl.widgets(recipe).slots.stream().map(s -> new int[]{s.x, s.y}).toList();
	}

	@Test
	void registersCategoriesRecipesAndIndexStacks() {
		EmiRegistryImpl registry = register();
		assertEquals(1, in(registry, MahouEmiPlugin.MAHOUJIN_RECIPES).size());
		assertEquals(8, in(registry, MahouEmiPlugin.SCROLL_RECIPES).size());
		assertEquals(12, in(registry, MahouEmiPlugin.WEAPON_RECIPES).size());
		assertEquals(List.of("boundary_alarm_scroll"), ids(registry.workstations.get(MahouEmiPlugin.WEAPON_RECIPES)));

		BasicEmiRecipe circle = recipe(registry, "/mahoujin/contract_mahoujin");
		assertEquals(List.of("mahoujin", "powdered_iron", "powdered_gold", "powdered_diamond"), ids(circle.getInputs()));
		assertEquals("mahoujin_contract_mahoujin_emi", circle.getOutputs().get(0).getId().getPath());
		// The slots run: the input at (0, 26), the three powders in a column at x 58 with y 0, 26
		// and 52, and the output at (116, 26).
		assertEquals(List.of(0, 26, 58, 0, 58, 26, 58, 52, 116, 26), positions(circle).stream().flatMapToInt(Arrays::stream).boxed().toList());
		// The fifth slot, the output, is tied back to the recipe itself.
		assertSame(circle, EmiRegistryImpl.widgets(circle).slots.get(4).recipe);

		BasicEmiRecipe scroll = recipe(registry, "explosion_staff_scroll");
		assertEquals(List.of("spell_cloth", "mahoujin", "powdered_quartz", "powdered_diamond", "powdered_ender"), ids(scroll.getInputs()));
		assertEquals(7, EmiRegistryImpl.widgets(scroll).slots.size());

		BasicEmiRecipe weapon = recipe(registry, "explosion_staff");
		assertEquals(List.of("explosion_staff_scroll"), ids(weapon.getInputs()));
		assertEquals(List.of("explosion_staff"), ids(weapon.getOutputs()));
		assertEquals(List.of("dagger"), ids(recipe(registry, "caliburn").getInputs()));

		List<String> index = ids(registry.index);
		// Generated circle stacks sit directly after a chosen neighbour in the index: the contract
		// circle right after the dagger, and the alarm circle right after the murky bucket.
		assertEquals(index.indexOf("dagger") + 1, index.indexOf("mahoujin_contract_mahoujin_emi"));
		assertEquals(index.indexOf("murky_bucket") + 1, index.indexOf("mahoujin_boundary_alarm_mahoujin_emi"));
		// Nine _emi stacks: the same count as the 1 circle recipe plus the 8 scroll recipes.
		assertEquals(9, index.stream().filter(s -> s.endsWith("_emi")).count());
	}

	@Test
	void unorderedListsAreEqualWhateverTheOrder() {
		UnorderedList list = new UnorderedList("iron", "gold", "eye");
		// Order is ignored by both equals and hashCode, but one different name breaks equality.
		assertEquals(list, new UnorderedList("eye", "iron", "gold"));
		assertEquals(list.hashCode(), new UnorderedList("gold", "eye", "iron").hashCode());
		assertNotEquals(list, new UnorderedList("iron", "gold", "ender"));
	}

	@Test
	void needsClothDecidesTheCategories() {
		UnorderedList staff = new UnorderedList("quartz", "diamond", "ender");
		// needsCloth is static and shared, so the finally block sets the entry back to true for
		// later tests.
		MahoujinRecipeRegistrar.needsCloth.put(staff, false);
		try {
			EmiRegistryImpl registry = register();
			// With cloth not needed the staff circle shows up as a circle recipe, and its scroll
			// recipe stays listed as well.
			assertTrue(in(registry, MahouEmiPlugin.MAHOUJIN_RECIPES).stream().anyMatch(r -> r.getId().getPath().equals("/mahoujin/explosion_staff_mahoujin")));
			assertTrue(in(registry, MahouEmiPlugin.SCROLL_RECIPES).stream().anyMatch(r -> r.getId().getPath().equals("explosion_staff_scroll")));
		} finally {
			MahoujinRecipeRegistrar.needsCloth.put(staff, true);
		}
	}

	@Test
	void indexStackShowsTheCircleAndTellsItsMod() {
		// Rendering goes through the entity render dispatcher with a mystic staff circle entity,
		// and the tooltip gives the block's translation key with a scroll suffix, then the mod
		// name.
		MahoujinEmiStack stack = new MahoujinEmiStack(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "test_emi"), ModBlocks.explosionStaffMahoujin.get(), new UnorderedList("a", "b", "c"), true);
		stack.render(new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource()), 0, 0, 0f);
		assertInstanceOf(MysticStaffMahoujinEntity.class, minecraft.getEntityRenderDispatcher().rendered.get(0));
		stack.getTooltip().forEach(line -> line.renderText(minecraft.font, 0, 0, new Matrix4f(), minecraft.renderBuffers().bufferSource()));
		assertEquals(List.of("block.mahoutsukai.explosion_staff_mahoujin (Scroll)", "Mahoutsukai"), minecraft.font.drawn.stream().map(Font.Text::text).toList());

		// Mod ids map to display names: c gives Common, and some_mod gives Some Mod.
		assertEquals("Common", stack.getModName("c"));
		assertEquals("Some Mod", stack.getModName("some_mod"));
	}
}
