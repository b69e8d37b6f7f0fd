package garteto.model;

/**
 * The state of one grid cell: 0 free, 1 taken.
 */
public class CellState {
	public int status;
}
