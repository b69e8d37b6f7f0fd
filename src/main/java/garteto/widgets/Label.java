package garteto.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;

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
		BitmapFont.TextBounds bounds = font.getMultiLineBounds(text);
		width = bounds.width;
		height = bounds.height;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		font.drawMultiLine(batch, text, x, y + height, width, alignment == 1 ? HAlignment.CENTER : alignment == 2 ? HAlignment.RIGHT : HAlignment.LEFT);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
