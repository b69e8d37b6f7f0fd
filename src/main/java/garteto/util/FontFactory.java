/*
 * Maps each text role in the game's Android dialogs to a built-in system typeface, so every call
 * hands back a shared platform typeface, not one loaded from a font file.
 */
package garteto.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of each text role in the game's Android dialogs (system typefaces).
 */
public class FontFactory {

	public static Typeface buttonFont(Context context) {
		// Buttons get the default family in bold, while titles and labels use the sans-serif
		// family with a style.
		return Typeface.DEFAULT_BOLD;
	}

	public static Typeface getTitleTypeface(Context context) {
		return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
	}

	public static Typeface labelFont(Context context) {
		return Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
	}

	public static Typeface valueFont(Context context) {
		return Typeface.MONOSPACE;
	}

	public static Typeface descriptionFont(Context context) {
		return Typeface.SERIF;
	}

	public static Typeface getBodyTypeface(Context context) {
		return Typeface.SANS_SERIF;
	}

	public static Typeface getDefaultTypeface(Context context) {
		return Typeface.DEFAULT;
	}
}
