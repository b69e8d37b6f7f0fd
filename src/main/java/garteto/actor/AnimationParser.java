package garteto.actor;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * Builds show and hide clips from node attributes. Names become the prefix plus start, end or
 * loop; for example, show with start 0, end 10, loop 5 gives "showstart" 0, "showend" 10 and
 * "showloop" 5.
 */
public class AnimationParser extends PlainAnimatedActor {

	public AnimationParser(String name, List clips) {
		super(name, clips);
		setFilter(garteto.graphics.TextureFilter.Linear, garteto.graphics.TextureFilter.Linear);
	}

	public void parseNode(Attributes attrs) {
		PlainNoOpClipListener listener = new PlainNoOpClipListener(this);
		String nodeName = attrs.getValue("name");
		// A node without a name throws NullPointerException. Names other than show and hide are
		// ignored.
		if (nodeName.equals("show")) {
			startClip = new UnitInfo(0, "", listener);
			endClip = new UnitInfo(0, "", listener);
			loopClip = new UnitInfo(0, "", listener);
			readClip(attrs, startClip, loopClip, endClip, "show");
		} else if (nodeName.equals("hide")) {
			idleClip = new UnitInfo(0, "", listener);
			hitClip = new UnitInfo(0, "", listener);
			deathClip = new UnitInfo(0, "", listener);
			// For hide, deathClip fills the end slot and hitClip the loop slot.
			readClip(attrs, idleClip, deathClip, hitClip, "hide");
		}

	}

	protected void readClip(Attributes attrs, UnitInfo startClip, UnitInfo loopClip, UnitInfo endClip, String clipName) {
		// Start and end are required. A missing or non-numeric value throws NumberFormatException.
		startClip.level = Integer.parseInt(attrs.getValue("start"));
		startClip.label = clipName + "start";
		loopClip.level = Integer.parseInt(attrs.getValue("end"));
		loopClip.label = clipName + "end";
		addClip(startClip);
		addClip(loopClip);
		// Loop is optional. It becomes its own clip only when it differs from start, and the end
		// clip then loops back to it.
		if (attrs.getValue("loop") != null) {
			endClip.level = Integer.parseInt(attrs.getValue("loop"));
			endClip.label = clipName + "loop";
			if (!attrs.getValue("loop").equals(attrs.getValue("start"))) {
				addClip(endClip);
			}
			loopClip.info = new PlainLoopBackListener(this, endClip);
		}
	}

}
