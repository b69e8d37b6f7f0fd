package garteto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One level: its waves and the attacker kinds they use.
 */
public class LevelData {
	/** the waves (GroupData) in play order */
	public List waves = new ArrayList();
	/** number of waves the level announces */
	public int waveCount;
	/** each attacker definition (ObjectEntry) the waves use, once */
	public List attackers = new ArrayList();
	/** the level's number within its pack */
	public int number;
}
