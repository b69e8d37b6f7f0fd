package garteto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One wave: the attackers it sends (ObjectSlot) and its timing in seconds.
 */
public class GroupData {
	public List slots = new ArrayList();
	public float duration;
	public float nextWaveDelay;
	/** slots whose wave is above this are not counted */
	public int waveCount;
}
