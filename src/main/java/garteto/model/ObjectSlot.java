package garteto.model;

/**
 * One attacker sent by a wave.
 */
public class ObjectSlot {
	public ObjectEntry entry;
	/** spawn time in seconds from the wave's start */
	public float time;
	/** lane */
	public int lane;
	public int wave;
}
