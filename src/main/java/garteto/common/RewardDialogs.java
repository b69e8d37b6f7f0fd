package garteto.common;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the player of a reward earned for a share.
 */
public class RewardDialogs {

	/**
	 * Shows titleId and messageId (formatted with the amount); key names the reward.
	 */
	public static void showReward(String key, Activity activity, int amount, int titleId, int messageId) {
		new AlertDialog.Builder(activity).setTitle(titleId).setMessage(activity.getString(messageId, amount))
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
