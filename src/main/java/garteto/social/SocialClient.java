package garteto.social;

/**
 * Posts a story to a social network on behalf of the user whose token is given.
 */
public interface SocialClient {

	public void publish(String appName, String name, String caption, String description, String link, String picture,
			String token);
}
