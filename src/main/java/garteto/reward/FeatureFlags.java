package garteto.reward;

/**
 * Switches of optional features. The game has no reward currency, so share rewards are off.
 */
public class FeatureFlags {

	public static boolean isRewardEnabled() {
		return false;
	}
}
