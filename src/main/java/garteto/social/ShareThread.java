/*
 * Publishes a post on a background thread. run passes the stored name, caption, description, link
 * and picture to SocialClient.publish, along with a fixed app name and the token TokenStore loads
 * for the given user, then sleeps one second. An interrupt during the sleep is printed, not
 * rethrown.
 */
package garteto.social;

import android.content.Context;

class ShareThread extends Thread {
    private final SocialClient callback;
    private final String name;
    private final String caption;
    private final String description;
    private final String link;
    private final String picture;
    private final Context context;
    private final String userId;
	
	ShareThread(SocialClient callback, String name, String caption,
			String description, String link, String picture, Context context, String userId) {
		super();
		this.callback = callback;
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.link = link;
		this.picture = picture;
		this.context = context;
		this.userId = userId;
	}

	@Override
	public void run() {
		callback.publish("ExampleShareApp", name, caption, description, link, picture, TokenStore.load(context, userId));
		try {
			sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
