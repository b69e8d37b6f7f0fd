package garteto.api;

import com.taldetor.android.activity.OtherGamesActivity;

import org.json.JSONArray;

/**
 * Loads one catalog's games (a JSON array) from OtherGamesActivity.baseUrl + catalog key, and keeps
 * it in RequestManager.getCatalogs() under that key.
 */
public class CatalogRequest extends ApiRequest {

	private String catalog;

	public CatalogRequest(RequestManager manager, ResponseListener listener) {
		super(manager, listener);
	}

	public void load(String catalog) {
		this.catalog = catalog;
		start();
	}

	protected String getUrl() {
		return OtherGamesActivity.baseUrl + catalog;
	}

	protected Object parse(String body) throws Exception {
		return new JSONArray(body);
	}

	protected void store(Object result) {
		manager.getCatalogs().put(catalog, result);
	}
}
