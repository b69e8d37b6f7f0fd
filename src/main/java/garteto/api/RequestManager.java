/*
 * A lazily created store shared across the process. GamesRequest fills it through setCatalog and
 * CatalogRequest puts each catalog's array into the shared map, both from the UI thread, and
 * screens read these back through the getters.
 */
package garteto.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import garteto.model.AppInfo;
import garteto.model.GameList;
import garteto.model.UpdateInfo;

/**
 * Holds what the catalog server has answered: the category list, each catalog's games (JSONArray
 * by catalog key), the app and update info, and the sign-in session.
 */
public class RequestManager {

	private static RequestManager instance;

	private final Map catalogs = new HashMap();
	private final Session session = new Session();
	private GameList gameList;
	/**
	 * Both start from empty JSON, so getAppInfo and getUpdateInfo return an object even before any
	 * answer arrives.
	 */
	private AppInfo appInfo = new AppInfo(new JSONObject());
	private UpdateInfo updateInfo = new UpdateInfo(new JSONObject());

	public static synchronized RequestManager getInstance() {
		if (instance == null)
			instance = new RequestManager();
		return instance;
	}

	public Map getCatalogs() {
		return catalogs;
	}

	/**
	 * This is null until the first GamesRequest has stored its answer.
	 */
	public GameList getGameList() {
		return gameList;
	}

	void setCatalog(JSONObject catalog) {
		gameList = new GameList(catalog.optJSONArray("categories"));
		// gameList is replaced on every answer, but a reply without "app" or "update" keeps the
		// earlier info.
		if (catalog.has("app"))
			appInfo = new AppInfo(catalog.optJSONObject("app"));
		if (catalog.has("update"))
			updateInfo = new UpdateInfo(catalog.optJSONObject("update"));
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public UpdateInfo getUpdateInfo() {
		return updateInfo;
	}

	public boolean isLoggedIn() {
		return session.getAccessToken() != null;
	}

	public Session getSession() {
		return session;
	}
}
