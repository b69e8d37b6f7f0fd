/*
 * Holds one GameEntry per element of a JSON array of categories, in array order.
 */
package garteto.model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog's categories, in server order.
 */
public class GameList {

	private final List games = new ArrayList();

	public GameList(JSONArray categories) {
		// A null array leaves the list empty.
		for (int i = 0; categories != null && i < categories.length(); i++)
			games.add(new GameEntry(categories.optJSONObject(i)));
	}

	public List getGames() {
		return games;
	}
}
