// Stand-in for Minecraft 1.21.1: the client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer player;
	public ClientLevel level;
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final GameRenderer gameRenderer = new GameRenderer(this);
	private final Window window = new Window();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final ModelManager modelManager = new ModelManager();
	private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
	private final EntityModelSet entityModels = new EntityModelSet();
	public static Minecraft getInstance() { return INSTANCE; }
	/**
	 * Only posts ClientTickEvent.Post; the real tick also posts Pre and runs the game tick between
	 * them.
	 */
	public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }
	public Window getWindow() { return window; }
	public RenderBuffers renderBuffers() { return renderBuffers; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
	public ItemRenderer getItemRenderer() { return itemRenderer; }
	public ModelManager getModelManager() { return modelManager; }
	public MobEffectTextureManager getMobEffectTextures() { return mobEffectTextures; }
	public EntityModelSet getEntityModels() { return entityModels; }
}
