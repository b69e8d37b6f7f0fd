package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import garteto.av.FileHandle;
import garteto.graphics.Color;
import garteto.graphics.Texture;

/**
 * Replacement for libGDX's BitmapFont. Reads an AngelCode text .fnt file
 * for the line height and each character's xadvance, and measures text with them; its page image
 * is sized from the PNG header. Drawing is a stand-in that draws nothing.
 */
public class BitmapFont {

	/** Size of measured text. */
	public static class TextBounds {
		public float width;
		public float height;
	}

	/** Text alignment for the draw calls. */
	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}

	private final HashMap<Character, Integer> advances = new HashMap<Character, Integer>();
	private final TextureRegion region;
	private final Color color = new Color(1, 1, 1, 1);
	private float lineHeight;

	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		region = new TextureRegion(new Texture(imageFile));
		BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read()));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("common ")) {
					lineHeight = value(line, "lineHeight");
				} else if (line.startsWith("char ")) {
					advances.put((char) value(line, "id"), value(line, "xadvance"));
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error loading font file: " + fontFile.path(), e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	private static int value(String line, String key) {
		String[] parts = line.split("\\s+");
		for (int n = 0; n < parts.length; n++) {
			if (parts[n].startsWith(key + "=")) {
				return Integer.parseInt(parts[n].substring(key.length() + 1));
			}
		}
		throw new GdxRuntimeException("Font file line misses " + key + ": " + line);
	}

	/** The region of the font's page image. */
	public TextureRegion getRegion() {
		return region;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	private float width(String text) {
		float width = 0;
		for (int n = 0; n < text.length(); n++) {
			Integer advance = advances.get(text.charAt(n));
			width += advance == null ? 0 : advance;
		}
		return width;
	}

	/** Bounds of text split at line breaks. */
	public TextBounds getMultiLineBounds(CharSequence text) {
		return getWrappedBounds(text, Float.MAX_VALUE);
	}

	/** Bounds of text split at line breaks and word-wrapped to wrapWidth. */
	public TextBounds getWrappedBounds(CharSequence text, float wrapWidth) {
		TextBounds bounds = new TextBounds();
		int lines = 0;
		for (String paragraph : text.toString().split("\n", -1)) {
			String current = "";
			for (String word : paragraph.split(" ", -1)) {
				String joined = current.length() == 0 ? word : current + " " + word;
				if (current.length() > 0 && width(joined) > wrapWidth) {
					bounds.width = Math.max(bounds.width, width(current));
					lines++;
					current = word;
				} else {
					current = joined;
				}
			}
			bounds.width = Math.max(bounds.width, width(current));
			lines++;
		}
		bounds.height = lines * lineHeight;
		return bounds;
	}

	/** Measures, draws nothing. */
	public TextBounds drawMultiLine(SpriteBatch batch, CharSequence text, float x, float y, float alignmentWidth, HAlignment alignment) {
		return getMultiLineBounds(text);
	}

	/** Measures, draws nothing. */
	public TextBounds drawWrapped(SpriteBatch batch, CharSequence text, float x, float y, float wrapWidth, HAlignment alignment) {
		return getWrappedBounds(text, wrapWidth);
	}
}
