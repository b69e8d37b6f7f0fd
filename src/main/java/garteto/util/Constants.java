package garteto.util;

/**
 * Game-wide settings. Screen sizes are {height, width}.
 */
public class Constants {

	/** The art sizes there are, by ascending height. */
	public static final int[] RESOLUTIONS[] = { { 320, 480 }, { 480, 800 }, { 600, 1024 } };

	/** The size the game runs at; FishGuardActivity sets it at start. */
	public static final int[] screenSize = { 600, 1024 };

	/** Set when the device is among the smallest sizes. */
	public static boolean smallScreen = false;

	/** Creature art from the 320x480 set instead of the 600x1024 one. */
	public static boolean lowResolution = false;

	/** Hides the creature parts that are not yet revealed. */
	public static boolean isHighDensity = false;

	/** Mouth points are shifted by the current frame's original size. */
	public static boolean useFrameOffsets = false;

	/** Shows the price of the selected creature in the game screen's top bar. */
	public static boolean showPriceLabel = true;

	/** Bundled data files live at this path in the assets. */
	public static final String ASSET_PREFIX = "";

	/** The cache folder on external storage for the data files and levels. */
	public static final String dataDir = "/Android/data/com.taldetor.android.fishguard/.cache/";

	/** The level editor can be opened from the pause menu. */
	public static final boolean EDITOR_ENABLED = true;

	public static final String RATE_URL = "http://games.example/android/market/com.taldetor.android.fishguard";

	/** The game's like page, opened by the title menu's Like button. */
	public static final String LIKE_URL = "http://media.example/like/fishguard";

	/** The mode buttons open the level map instead of the saved level. */
	public static boolean testMode = false;

	/** Opens every level of every pack. */
	public static boolean demoMode = false;
}
