package garteto.level;

/**
 * Orders producers by introduction, as CellPositionComparator does.
 */
public class ProducerPositionComparator extends CellPositionComparator {

	public ProducerPositionComparator(CreatureDataManager manager) {
		super(manager);
	}
}
