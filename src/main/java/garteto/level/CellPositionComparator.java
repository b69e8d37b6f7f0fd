package garteto.level;

import java.util.Comparator;

import garteto.model.BaseItem;

/**
 * Orders creatures the way they are introduced: by intro pack, then intro level, then id.
 * Creatures with no intro level (0-0) come first.
 */
public class CellPositionComparator implements Comparator {

	public CellPositionComparator(CreatureDataManager manager) {
	}

	@Override
	public int compare(Object first, Object second) {
		BaseItem a = (BaseItem) first;
		BaseItem b = (BaseItem) second;
		if (a.introPack != b.introPack)
			return a.introPack < b.introPack ? -1 : 1;
		if (a.introLevel != b.introLevel)
			return a.introLevel < b.introLevel ? -1 : 1;
		return a.kind < b.kind ? -1 : (a.kind == b.kind ? 0 : 1);
	}
}
