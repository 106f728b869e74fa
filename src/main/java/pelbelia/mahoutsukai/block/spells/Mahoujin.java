package pelbelia.mahoutsukai.block.spells;

import pelbelia.mahoutsukai.block.BlockBase;

/**
 * The blank circle, which catalysts turn into a spell circle.
 */
public class Mahoujin extends BlockBase {
	/**
	 * Adds nothing to BlockBase. The recipes decide what it turns into.
	 */
	public Mahoujin(Properties properties) {
		super(properties);
	}
}
