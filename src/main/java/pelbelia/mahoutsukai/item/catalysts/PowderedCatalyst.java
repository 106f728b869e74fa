package pelbelia.mahoutsukai.item.catalysts;

import net.minecraft.world.item.Item;

/**
 * A powder that serves as a catalyst in spell recipes, under its catalyst name.
 */
public class PowderedCatalyst extends Item {
	/**
	 * Set once at construction, so each catalyst item keeps one name for its whole life.
	 */
	private final String catalystName;

	public PowderedCatalyst(String catalystName, Properties properties) {
		super(properties);
		this.catalystName = catalystName;
	}

	public String getCatalystName() {
		return catalystName;
	}
}
