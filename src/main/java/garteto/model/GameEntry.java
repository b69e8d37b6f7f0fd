package garteto.model;

import org.json.JSONObject;

/**
 * One category of the other-games catalog: its display name, the catalog key its games are listed
 * under, and the name of its icon image.
 */
public class GameEntry {

	private final String name;
	private final String catalog;
	private final String imageName;

	public GameEntry(JSONObject json) {
		name = json.optString("name");
		catalog = json.optString("catalog");
		imageName = json.optString("image");
	}

	public String getName() {
		return name;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getImageName() {
		return imageName;
	}
}
