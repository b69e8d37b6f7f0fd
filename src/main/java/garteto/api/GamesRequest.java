package garteto.api;

import com.taldetor.android.activity.OtherGamesActivity;

import org.json.JSONObject;

/**
 * Loads the catalog (categories, app and update info) from OtherGamesActivity.baseUrl into the
 * RequestManager.
 */
public class GamesRequest extends ApiRequest {

	public GamesRequest(RequestManager manager, ResponseListener listener) {
		super(manager, listener);
	}

	public void execute() {
		start();
	}

	protected String getUrl() {
		return OtherGamesActivity.baseUrl;
	}

	protected Object parse(String body) throws Exception {
		return new JSONObject(body);
	}

	protected void store(Object result) {
		manager.setCatalog((JSONObject) result);
	}
}
