package garteto.model;

import org.json.JSONObject;

/**
 * The newest version on offer: a title (null when not given), where to get it, and whether the
 * update is mandatory.
 */
public class UpdateInfo {

	private final String title;
	private final String url;
	private final boolean mandatory;

	public UpdateInfo(JSONObject json) {
		title = json.optString("title", null);
		url = json.optString("url");
		mandatory = json.optBoolean("mandatory");
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isMandatory() {
		return mandatory;
	}
}
