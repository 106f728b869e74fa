/*
 * A block with no behaviour of its own beyond BlockBase.
 */
package pelbelia.mahoutsukai.block;

public class MahoujinProjector extends BlockBase {
	public MahoujinProjector(Properties properties) {
		super(properties);
	}
}
