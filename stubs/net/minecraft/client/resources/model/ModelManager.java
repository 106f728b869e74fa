// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
	private static final BakedModel MISSING = new BakedModel(ModelResourceLocation.standalone(ResourceLocation.withDefaultNamespace("builtin/missing")));
	public final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
	public BakedModel getModel(ModelResourceLocation location) { return models.getOrDefault(location, MISSING); }
}
