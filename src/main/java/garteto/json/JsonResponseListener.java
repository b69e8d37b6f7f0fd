/*
 * Receives a JSON response on success, or the response plus an exception on failure.
 */
package garteto.json;

import org.json.JSONObject;

public interface JsonResponseListener {
	
	public void onSuccess(JSONObject response);
	public void onError(JSONObject response, Exception exception);
}
