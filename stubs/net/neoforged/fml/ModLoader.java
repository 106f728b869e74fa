// Stand-in for NeoForge 21.1 (FML): the host's loading step, and the opening of a world.
package net.neoforged.fml;

import com.mojang.blaze3d.vertex.BufferUploader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
	/** The game's resources, read from the class path. */
	public static final ResourceProvider RESOURCES = location -> Optional.ofNullable(ModLoader.class.getClassLoader()
			.getResource("assets/" + location.getNamespace() + "/" + location.getPath())).map(Resource::new);
	private static boolean loaded;
	/**
	 * Only one mod is loaded here, named by the single neoforge.mods.toml on the class path, while
	 * NeoForge discovers every mod and gives each its own bus.
	 */
	public static synchronized void load(Class<?> modClass) throws ReflectiveOperationException, IOException {
		if (loaded) return;
		loaded = true;
		String toml = new String(ModLoader.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes(), StandardCharsets.UTF_8);
		String modId = tomlValue(toml, "modId");
		String displayName = tomlValue(toml, "displayName");
		if (!modId.equals(modClass.getAnnotation(Mod.class).value())) {
			throw new IllegalStateException(modClass + " is not the @Mod of " + modId);
		}
		IEventBus modBus = BusBuilder.builder().build();
		ModContainer container = new ModContainer(() -> displayName);
		ModList.get().mods.put(modId, container);
		modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
		Registry<?> attachments = NeoForgeRegistries.ATTACHMENT_TYPES;
		// All of these events are posted at once in this fixed order on the calling thread, while
		// NeoForge fires them at separate stages of startup and resource loading.
		for (Map.Entry<ResourceKey<?>, Registry<?>> registry : BuiltInRegistries.REGISTRIES.entrySet()) {
			modBus.post(new RegisterEvent(registry.getKey(), registry.getValue()));
		}
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		modBus.post(new RegisterClientExtensionsEvent());
		modBus.post(new ModelEvent.RegisterAdditional());
		modBus.post(new RegisterShadersEvent(RESOURCES));
		modBus.post(new RegisterGuiLayersEvent());
	}
	private static String tomlValue(String toml, String key) {
		// A regex takes the first double-quoted value for the key here instead of a TOML parser,
		// so a single-quoted value is not found and throws.
		Matcher value = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
		if (!value.find()) throw new IllegalStateException("neoforge.mods.toml has no " + key);
		return value.group(1);
	}
	/**
	 * NeoForge's ModLoader has no such method; this one builds a fresh server and client level
	 * sharing one random player UUID and empties the recorded draws.
	 */
	public static ServerPlayer openWorld() {
		UUID id = UUID.randomUUID();
		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer(level, id);
		level.addFreshEntity(player);
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.level = new ClientLevel();
		minecraft.player = new LocalPlayer(minecraft.level, id);
		minecraft.level.addFreshEntity(minecraft.player);
		BufferUploader.drawn.clear();
		minecraft.font.drawn.clear();
		minecraft.getItemRenderer().rendered.clear();
		minecraft.getItemRenderer().models.clear();
		minecraft.getBlockEntityRenderDispatcher().rendered.clear();
		minecraft.getEntityRenderDispatcher().rendered.clear();
		return player;
	}
}
