package garteto.social;

import android.content.Context;

/**
 * The social-network tokens kept per user id.
 */
class TokenStore {

	static String load(Context context, String userId) {
		return context.getSharedPreferences("social_tokens", Context.MODE_PRIVATE).getString(userId, null);
	}
}
