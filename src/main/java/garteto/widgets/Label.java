package garteto.widgets;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.q;

import garteto.scene.Actor;

/**
 * Text in a font, sized to the text's bounds by setText; alignment places the lines inside the
 * width (1 centre, 2 right, others left). Touches pass through it.
 */
public class Label extends Actor {

	public BitmapFont font;
	public String text;
	public int alignment;

	public Label(String name, BitmapFont font, String text) {
		super(name);
		this.font = font;
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		BitmapFont.TextBounds bounds = font.b(text);
		width = bounds.a_3;
		height = bounds.b;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.w batch, float parentAlpha) {
		font.a(color.r, color.g, color.b, color.a * parentAlpha);
		font.a(batch, text, x, y + height, width, alignment == 1 ? q.CENTER : alignment == 2 ? q.RIGHT : q.LEFT);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
