// Stand-in for NeoForge 21.1: shader loading.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.neoforged.bus.api.Event;

public class RegisterShadersEvent extends Event {
	private final ResourceProvider resourceProvider;
	public RegisterShadersEvent(ResourceProvider resourceProvider) { this.resourceProvider = resourceProvider; }
	public ResourceProvider getResourceProvider() { return resourceProvider; }
	/**
	 * The callback runs at once, during the event, while NeoForge holds it until the event is
	 * done.
	 */
	public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) { onLoaded.accept(shader); }
}
