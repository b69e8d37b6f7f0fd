package garteto.model;

import org.json.JSONObject;

/**
 * What the server says about this app: its name (null when not given), a message and an icon URL.
 */
public class AppInfo {

	private final String name;
	private final String message;
	private final String iconUrl;

	public AppInfo(JSONObject json) {
		name = json.optString("name", null);
		message = json.optString("message");
		iconUrl = json.optString("icon_url", null);
	}

	public String getName() {
		return name;
	}

	public String getMessage() {
		return message;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
