package garteto.effects;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import garteto.actor.AnimationParser;

/**
 * Reads an effect's animation file (gfx/effects_xml) into its actor: one
 * <animation name="show|hide" start end [loop]/> element per clip.
 */
public class KeyframeHandler extends DefaultHandler {

	private AnimationParser effect;

	public KeyframeHandler(AnimationParser effect) {
		this.effect = effect;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		if (qName.equals("animation"))
			effect.parseNode(attrs);
	}
}
