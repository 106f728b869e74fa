package pelbelia.mahoutsukai.integration.emi;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import pelbelia.mahoutsukai.block.BlockBase;
import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffMahoujinEntity;
import pelbelia.mahoutsukai.util.UnorderedList;

/**
 * The index stack of one spell circle: the mod's circle entity, under the spell's name. The scroll
 * variant says so in its name.
 */
public class MahoujinEmiStack extends EntityEmiStack {
	/**
	 * Defaults to the plain circle, not its scroll.
	 */
	public MahoujinEmiStack(ResourceLocation loc, BlockBase block, UnorderedList recipe) {
		this(loc, block, recipe, false);
	}

	public MahoujinEmiStack(ResourceLocation loc, BlockBase block, UnorderedList recipe, boolean scroll) {
		super(loc, new MysticStaffMahoujinEntity(Minecraft.getInstance().level));
		// Every circle shows the same entity, so only the name tells them apart. The suffix goes
		// on a copy, leaving the block's own name untouched.
		this.name = scroll ? block.getName().copy().append(" (Scroll)") : block.getName();
	}
}
