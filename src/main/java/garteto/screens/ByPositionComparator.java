package garteto.screens;

import java.util.Comparator;

import garteto.model.ObjectSlot;

class ByPositionComparator implements Comparator {
	final WaveRunner owner;

	ByPositionComparator(WaveRunner paramWaveRunner) {
		owner = paramWaveRunner;
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		return compareByPosition((ObjectSlot) paramObject1,
				(ObjectSlot) paramObject2);
	}

	/**
	 * Orders slots by ascending offsetX. Equal offsets return 0, so a stable sort keeps their
	 * original order.
	 */
	public int compareByPosition(ObjectSlot tykoon1, ObjectSlot tykoon2) {
		if (tykoon1.offsetX == tykoon2.offsetX) {
			return 0;
		}
		return tykoon1.offsetX > tykoon2.offsetX ? 1 : -1;
	}
}
