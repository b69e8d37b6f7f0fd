package garteto.model;

import java.util.Vector;

/**
 * One lane of the field and what is in it.
 */
public class PathData {
	/** attackers */
	public Vector xPoints = new Vector();
	/** defenders */
	public Vector yPoints = new Vector();
	/** towers */
	public Vector widths = new Vector();
	/** bullets */
	public Vector heights = new Vector();
}
