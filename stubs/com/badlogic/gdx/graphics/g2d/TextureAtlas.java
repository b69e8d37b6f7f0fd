package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import garteto.av.FileHandle;
import garteto.graphics.Texture;

/**
 * Replacement for libGDX's TextureAtlas. Reads a libGDX text pack file:
 * per page a blank line, the page image name and its "key: value" lines, then per region its name
 * and indented rotate, xy, size, orig, offset and index lines. Page images are sized from their
 * PNG header; nothing is uploaded.
 */
public class TextureAtlas {
	/**
	 * A named region of a pack page with the whitespace-stripping data from the pack file, all in
	 * pixels as written there.
	 */
	public static class AtlasRegion extends TextureRegion {
		public String name;
		public int index;
		public int offsetX;
		public int offsetY;
		public int packedWidth;
		public int packedHeight;
		public int originalWidth;
		public int originalHeight;

		public AtlasRegion(Texture texture, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
			packedWidth = width;
			packedHeight = height;
			originalWidth = width;
			originalHeight = height;
		}
	}

	private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();
	private final ArrayList<Texture> textures = new ArrayList<Texture>();

	public TextureAtlas(FileHandle packFile) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read()));
		try {
			Texture page = null;
			String regionName = null;
			HashMap<String, String> values = new HashMap<String, String>();
			String line;
			while (true) {
				line = reader.readLine();
				boolean end = line == null || line.trim().length() == 0;
				if (regionName != null && (end || !line.contains(":"))) {
					regions.add(makeRegion(page, regionName, values));
					regionName = null;
				}
				if (line == null) {
					break;
				}
				if (line.trim().length() == 0) {
					page = null;
				} else if (page == null) {
					page = new Texture(packFile.parent().child(line.trim()));
					textures.add(page);
				} else if (line.contains(":")) {
					values.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
				} else {
					regionName = line.trim();
					values.clear();
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading pack file: " + packFile.path(), e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
		Collections.sort(regions, new Comparator<AtlasRegion>() {
			@Override
			public int compare(AtlasRegion a, AtlasRegion b) {
				return (a.index & 0x7fffffff) - (b.index & 0x7fffffff);
			}
		});
	}

	private static AtlasRegion makeRegion(Texture page, String name, HashMap<String, String> values) {
		int[] xy = ints(values.get("xy"));
		int[] size = ints(values.get("size"));
		AtlasRegion region = new AtlasRegion(page, xy[0], xy[1], size[0], size[1]);
		region.name = name;
		if (values.containsKey("orig")) {
			int[] orig = ints(values.get("orig"));
			region.originalWidth = orig[0];
			region.originalHeight = orig[1];
		}
		if (values.containsKey("offset")) {
			int[] offset = ints(values.get("offset"));
			region.offsetX = offset[0];
			region.offsetY = offset[1];
		}
		region.index = values.containsKey("index") ? Integer.parseInt(values.get("index")) : -1;
		return region;
	}

	private static int[] ints(String value) {
		if (value == null) {
			throw new GdxRuntimeException("Pack file region misses a value");
		}
		String[] parts = value.split(",");
		int[] result = new int[parts.length];
		for (int n = 0; n < parts.length; n++) {
			result[n] = Integer.parseInt(parts[n].trim());
		}
		return result;
	}

	/** The first region with this name, or null. */
	public AtlasRegion findRegion(String name) {
		for (int n = 0; n < regions.size(); n++) {
			if (regions.get(n).name.equals(name)) {
				return regions.get(n);
			}
		}
		return null;
	}

	/** All regions with this name, ordered by index. */
	public ArrayList<AtlasRegion> findRegions(String name) {
		ArrayList<AtlasRegion> matched = new ArrayList<AtlasRegion>();
		for (int n = 0; n < regions.size(); n++) {
			if (regions.get(n).name.equals(name)) {
				matched.add(regions.get(n));
			}
		}
		return matched;
	}

	/** Every region of the atlas, ordered by index. */
	public ArrayList<AtlasRegion> getRegions() {
		return new ArrayList<AtlasRegion>(regions);
	}

	/** Releases the page textures. */
	public void dispose() {
		for (int n = 0; n < textures.size(); n++) {
			textures.get(n).dispose();
		}
		textures.clear();
	}
}
