package garteto.loader;

import garteto.game.LoadingActivity;
import garteto.level.GamePreferences;

/**
 * The player's place in the game: the current pack (kept in the preferences), the level in play
 * (LoadingActivity.level) and the pearls of the level being played.
 */
public class GameSession {

	/** The pearl count while a level runs. */
	public static class Player {
		public int pearls;
	}

	public GamePreferences prefs;
	private LoadingActivity app;
	private Player player = new Player();

	public GameSession(LoadingActivity app, GamePreferences prefs) {
		this.app = app;
		this.prefs = prefs;
	}

	public int getPack() {
		return prefs.getCurrentLevelPack();
	}

	public void selectPack(int pack) {
		prefs.setCurrentLevelPack(pack);
	}

	/** The level in play in the current pack. */
	public int getLevel() {
		return app.level;
	}

	/** Plays the level next and saves it as the pack's current level. */
	public void setLevel(int level) {
		app.level = level;
		prefs.setLevel(getPack(), level);
	}

	public Player getPlayer() {
		return player;
	}
}
