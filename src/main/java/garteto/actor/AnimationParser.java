/*
 * Builds show and hide animation clips for an animated actor from XML node attributes, with linear
 * texture filtering set in the constructor. parseNode picks the clip set from the node's name
 * attribute and creates fresh start, loop and end clips that share one no-op listener. readClip
 * then fills in their start frames and names from the start, end and optional loop attributes and
 * registers them.
 */
package garteto.actor;

import java.util.List;

import org.xml.sax.Attributes;

public class AnimationParser extends PlainAnimatedActor {

	public AnimationParser(String name, List frames) {
		super(name, frames);
		setFilter(garteto.graphics.TextureFilter.Linear, garteto.graphics.TextureFilter.Linear);
	}

	public void parseNode(Attributes attrs) {
		PlainNoOpClipListener listener = new PlainNoOpClipListener(this);
		String nodeName = attrs.getValue("name");
		// Any name other than show or hide is ignored and leaves the existing clips untouched.
		if (nodeName.equals("show")) {
			showStartClip = new UnitInfo(0, "", listener);
			showLoopClip = new UnitInfo(0, "", listener);
			showEndClip = new UnitInfo(0, "", listener);
			readClip(attrs, showStartClip, showEndClip, showLoopClip, "show");
		} else if (nodeName.equals("hide")) {
			hideStartClip = new UnitInfo(0, "", listener);
			hideLoopClip = new UnitInfo(0, "", listener);
			hideEndClip = new UnitInfo(0, "", listener);
			readClip(attrs, hideStartClip, hideEndClip, hideLoopClip, "hide");
		}

	}

	protected void readClip(Attributes attrs, UnitInfo startClip, UnitInfo endClip, UnitInfo loopClip, String clipName) {
		// The start and end attributes must hold integer strings, or Integer.parseInt throws
		// NumberFormatException.
		startClip.startFrame = Integer.parseInt(attrs.getValue("start"));
		startClip.name = clipName + "start";
		endClip.startFrame = Integer.parseInt(attrs.getValue("end"));
		endClip.name = clipName + "end";
		addClip(startClip);
		addClip(endClip);
		if (attrs.getValue("loop") != null) {
			loopClip.startFrame = Integer.parseInt(attrs.getValue("loop"));
			loopClip.name = clipName + "loop";
			// This compares the raw strings. If loop and start are both "4", no separate loop clip
			// is added, but "04" against "4" would add one.
			if (!attrs.getValue("loop").equals(attrs.getValue("start"))) {
				addClip(loopClip);
			}
			// With a loop attribute, the end clip jumps back to the loop clip, even when that clip
			// was not registered.
			endClip.listener = new PlainLoopBackListener(this, loopClip);
		}
	}

}
