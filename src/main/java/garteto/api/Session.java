package garteto.api;

/**
 * The user's sign-in session. Sign-in is done by the sign-in stand-ins, which answer "not signed
 * in", so no token is ever held.
 */
public class Session {

	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}
}
