package garteto.level;

/**
 * Orders defenders by introduction, as CellPositionComparator does.
 */
public class DefenderPositionComparator extends CellPositionComparator {

	public DefenderPositionComparator(CreatureDataManager manager) {
		super(manager);
	}
}
