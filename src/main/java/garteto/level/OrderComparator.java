/*
 * Sorts LevelPack objects by ascending id.
 */
package garteto.level;

import java.util.Comparator;

import garteto.model.LevelPack;

/**
 * Orders level packs by id.
 */
public class OrderComparator implements Comparator {

	public OrderComparator(CreatureDataManager manager) {
	}

	@Override
	public int compare(Object first, Object second) {
		// Integer.compare cannot overflow the way a subtraction of ids could.
		return Integer.compare(((LevelPack) first).id, ((LevelPack) second).id);
	}
}
