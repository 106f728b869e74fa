/*
 * Client-side wiring, attached from init. Mod-bus listeners register entity renderers, item
 * renderers, extra models, the HUD layer and shaders during loading, while game-bus listeners run
 * on each client tick and during level rendering. The tick listener advances a shared counter and
 * the insight overlay's counters, the level listener draws the interesting-block overlay, and the
 * HUD layer draws the insight overlay. Item renderers are wrapped as client item extensions so the
 * named items draw through them.
 */
package pelbelia.mahoutsukai.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.render.RenderBaseItem;
import pelbelia.mahoutsukai.render.item.MahoujinItemStackRenderer;
import pelbelia.mahoutsukai.render.item.MahoujinProjectorItemStackRenderer;
import pelbelia.mahoutsukai.render.item.ManaCircuitItemStackRenderer;
import pelbelia.mahoutsukai.render.item.MysticCodeFirstSorceryRenderer;
import pelbelia.mahoutsukai.render.item.MysticCodeRenderer;
import pelbelia.mahoutsukai.render.item.MysticStaffRenderer;
import pelbelia.mahoutsukai.render.overlay.RenderInsightOverlay;
import pelbelia.mahoutsukai.render.overlay.RenderInterestingBlock;
import pelbelia.mahoutsukai.render.shader.ModShaders;

/**
 * The client side: its tick, the HUD layer, the level drawing, the item renderers, the standalone
 * models, the shader and the entity renderers.
 */
public class ClientHandler {
	/**
	 * Counts client ticks, one per post-tick event; as an int it wraps negative after
	 * Integer.MAX_VALUE increments.
	 */
	public static int clientTickCounter = 0;

	public static void init(IEventBus modEventBus) {
		// Registration events belong to the mod bus and the tick and render events to the game
		// bus, so each listener goes on its own bus.
		modEventBus.addListener(ClientHandler::registerEntityRenderers);
		modEventBus.addListener(ClientHandler::registerItemRenderers);
		modEventBus.addListener(ClientHandler::registerModels);
		modEventBus.addListener(ClientHandler::registerGuiLayers);
		modEventBus.addListener(ModShaders::register);
		NeoForge.EVENT_BUS.addListener(ClientHandler::clientTick);
		NeoForge.EVENT_BUS.addListener(ClientHandler::renderLevelStage);
	}

	public static void clientTick(ClientTickEvent.Post event) {
		clientTickCounter++;
		RenderInsightOverlay.insightCounters();
	}

	public static void renderLevelStage(RenderLevelStageEvent event) {
		// The event fires once per stage each frame; drawing only after translucent blocks keeps
		// the overlay to one pass per frame, after those blocks are drawn.
		if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
			RenderInterestingBlock.interestingBlockOverlay(event.getPoseStack(), event.getPartialTick().getGameTimeDeltaPartialTick(false));
		}
	}

	public static void registerGuiLayers(RegisterGuiLayersEvent event) {
		// registerAboveAll puts the insight layer on top of every other HUD layer; the delta
		// tracker is not passed on.
		event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("mahoutsukai", "insight"), (graphics, deltaTracker) -> RenderInsightOverlay.insightOverlay(graphics));
	}

	public static void registerModels(ModelEvent.RegisterAdditional event) {
		// Registering these models gets them loaded and baked even though no block or item model
		// refers to them, so renderers can fetch them by location.
		event.register(RenderBaseItem.mysticCode);
		event.register(RenderBaseItem.mysticCodeFirstSorcery);
		event.register(RenderBaseItem.mystic_staff);
	}

	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each entity type needs a renderer on the client; NoopRenderer fills that need and draws
		// nothing.
		event.registerEntityRenderer(ModEntities.EXPLOSION_MAHOUJIN.get(), NoopRenderer::new);
		event.registerEntityRenderer(ModEntities.BEAM_PROJECTILE.get(), NoopRenderer::new);
		event.registerEntityRenderer(ModEntities.RHONGOMYNIAD.get(), NoopRenderer::new);
		event.registerEntityRenderer(ModEntities.SMITE.get(), NoopRenderer::new);
	}

	public static void registerItemRenderers(RegisterClientExtensionsEvent event) {
		// The dispatcher and model set are fetched once and shared by every item renderer built
		// below.
		BlockEntityRenderDispatcher dispatcher = Minecraft.getInstance().getBlockEntityRenderDispatcher();
		EntityModelSet models = Minecraft.getInstance().getEntityModels();
		event.registerItem(extensions(new MahoujinItemStackRenderer(dispatcher, models)), ModBlocks.mahoujinBlockItem.get());
		event.registerItem(extensions(new MahoujinProjectorItemStackRenderer(dispatcher, models)), ModBlocks.projectorBlockItem.get());
		// One renderer instance serves both mana circuit items.
		event.registerItem(extensions(new ManaCircuitItemStackRenderer(dispatcher, models)), ModBlocks.manaCircuitBlockItem.get(), ModBlocks.manaCircuitMagitechBlockItem.get());
		event.registerItem(extensions(new MysticCodeRenderer(dispatcher, models)), ModItems.mysticCode.get());
		event.registerItem(extensions(new MysticCodeFirstSorceryRenderer(dispatcher, models)), ModItems.mysticCodeFirstSorcery.get());
		event.registerItem(extensions(new MysticStaffRenderer(dispatcher, models)), ModItems.explosionStaff.get());
	}

	private static IClientItemExtensions extensions(BlockEntityWithoutLevelRenderer renderer) {
		// Only getCustomRenderer is overridden; every other extension method keeps its default.
		return new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		};
	}
}
