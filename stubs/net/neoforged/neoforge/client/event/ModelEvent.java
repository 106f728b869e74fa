// Stand-in for NeoForge 21.1: standalone model loading.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModLoader;

public abstract class ModelEvent extends Event {
	public static class RegisterAdditional extends ModelEvent {
		public void register(ModelResourceLocation model) {
			// The model JSON is only checked for, never read, and an absent file registers
			// nothing, while Minecraft parses and bakes the model.
			ModLoader.RESOURCES.getResource(model.id().withPath("models/" + model.id().getPath() + ".json"))
					.ifPresent(json -> Minecraft.getInstance().getModelManager().models.put(model, new BakedModel(model)));
		}
	}
}
