/*
 * A plain Block that passes its properties straight to Block.
 */
package pelbelia.mahoutsukai.block;

import net.minecraft.world.level.block.Block;

public class BlockBase extends Block {
	public BlockBase(Properties properties) {
		super(properties);
	}
}
