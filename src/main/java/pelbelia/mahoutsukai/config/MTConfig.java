package pelbelia.mahoutsukai.config;

/**
 * Settings held as plain mutable statics. A change is seen at the next read.
 */
public class MTConfig {
	// Offsets of the three insight panels from the centre of the screen.
	public static int INSIGHT_RIGHT_X = 16;
	public static int INSIGHT_RIGHT_Y = 0;
	public static int INSIGHT_LEFT_X = -16;
	public static int INSIGHT_LEFT_Y = 0;
	public static int INSIGHT_BOTTOM_X = 0;
	public static int INSIGHT_BOTTOM_Y = 0;

	// Degrees per client tick of the rings drawn around items.
	public static double MYSTIC_CODE_RING_SPEED = 1.0;
	public static double POWER_CONSOLIDATION_CALIBURN_RING_SPEED = 2.0;

	public static int MYSTIC_STAFF_AOE_SIZE = 6;
	public static double MYSTIC_STAFF_RANGE = 64.0;
	public static float MYSTIC_STAFF_DAMAGE = 10.0f;
	public static float MYSTIC_STAFF_DAMAGE_PER_MANA = 0.01f;

	public static int RHONGOMYNIAD_MANA_COST = 50;
	public static int RHONGOMYNIAD_MAX_SMITES = 3;
	public static boolean RHONGOMYNIAD_RESPECT_IMMUNE = true;
	public static float RHONGOMYNIAD_RANGE = 16.0f;
	public static float RHONGOMYNIAD_DAMAGE = 10.0f;
}
