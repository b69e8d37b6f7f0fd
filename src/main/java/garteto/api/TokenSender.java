/*
 * Builds a form-encoded body from five user fields and posts it on a worker thread through
 * ApiRequest. The reply's status sets the success flag, which store writes on the UI thread before
 * the listener is called.
 */
package garteto.api;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Sends a signed-in user's fields and access token to the games server; isSuccessful tells
 * whether the server accepted them.
 */
public class TokenSender extends ApiRequest {

	private static final String tokenUrl = "http://games.example/android/token.php";
	private String params;
	private boolean successful;

	public TokenSender(ResponseListener listener) {
		super(RequestManager.getInstance(), listener);
	}

	public void send(String userId, String name, String email, String profileUrl, String token) {
		String[] keys = {"userId", "name", "email", "profileUrl", "token"};
		String[] values = {userId, name, email, profileUrl, token};
		StringBuilder sb = new StringBuilder();
		try {
			// Each value is URL-encoded, so a name "A B" is sent as name=A+B, and a null value is
			// sent as the text "null".
			for (int i = 0; i < keys.length; i++)
				sb.append(i == 0 ? "" : "&").append(keys[i]).append('=').append(URLEncoder.encode(String.valueOf(values[i]), "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		params = sb.toString();
		start();
	}

	/**
	 * This stays false until a reply has been stored on the UI thread.
	 */
	public boolean isSuccessful() {
		return successful;
	}

	protected String getUrl() {
		return tokenUrl;
	}

	protected byte[] getPostData() {
		// After encoding the body is plain ASCII, so the default charset yields the same bytes.
		return params.getBytes();
	}

	protected Object parse(String body) throws Exception {
		// Only a JSON object whose status is exactly "ok" counts as success. A body that isn't
		// JSON throws, and the error reaches onFailure.
		return Boolean.valueOf("ok".equals(new JSONObject(body).optString("status")));
	}

	protected void store(Object result) {
		successful = ((Boolean) result).booleanValue();
	}
}
