package garteto.screens;

import java.util.Comparator;

import garteto.model.ObjectSlot;

class ByPositionComparator implements Comparator {
	final WaveRunner owner;

	ByPositionComparator(WaveRunner runner) {
		owner = runner;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByPosition((ObjectSlot) first,
				(ObjectSlot) second);
	}

	/**
	 * Orders slots by ascending time. Equal times return 0, so a stable sort keeps their
	 * original order.
	 */
	public int compareByPosition(ObjectSlot first, ObjectSlot second) {
		if (first.time == second.time) {
			return 0;
		}
		return first.time > second.time ? 1 : -1;
	}
}
