package garteto.editor;

/**
 * Settings of the level editor's canvas, where x is time.
 */
public class EditorSettings {

	/** Pixels per second of level time on the editor's canvas at scale 1. */
	public static float unitScale = 10f;
}
