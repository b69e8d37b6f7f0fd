package garteto.parsing;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import garteto.actor.CharacterActor;

/**
 * Reads a creature's animation file (gfx/creatures_xml, gfx/bullets_xml, gfx/shields_xml) into its
 * actor: <animation name start end [loop] [fps]/>, <mouth mouthX mouthY/>, <hint hintX hintY/> and
 * <body bodyLayer/>.
 */
public class CreatureHandler extends DefaultHandler {

	private CharacterActor actor;

	public CreatureHandler(CharacterActor actor) {
		this.actor = actor;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		if (qName.equals("animation"))
			actor.readAnimation(attrs);
		else if (qName.equals("mouth"))
			actor.readMouth(attrs);
		else if (qName.equals("hint"))
			actor.readHint(attrs);
		else if (qName.equals("body"))
			actor.readBodyLayer(attrs);
	}
}
