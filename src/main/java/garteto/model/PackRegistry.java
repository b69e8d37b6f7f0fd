package garteto.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed config.xml: level packs by id, config-data values by name and the tutorial steps.
 */
public class PackRegistry {
	/** LevelPack by id */
	public Map packs = new HashMap();
	/** config-data: value strings by name */
	public Map configValues = new HashMap();
	/** tutorial steps (ResourceInfo) in file order */
	public List tutorialSteps = new ArrayList();
}
