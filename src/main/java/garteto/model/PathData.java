package garteto.model;

import java.util.Vector;

/**
 * One lane of the field and what is in it.
 */
public class PathData {
	/** attackers */
	public Vector attackers = new Vector();
	/** defenders */
	public Vector defenders = new Vector();
	/** towers */
	public Vector towers = new Vector();
	/** bullets */
	public Vector bullets = new Vector();
}
