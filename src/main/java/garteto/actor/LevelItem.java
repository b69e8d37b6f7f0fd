/*
 * Level-picker cell: a group holding a half-transparent cell image and a label with the level
 * number, sized to match the image. A touch inside its bounds calls the optional listener, then
 * passes on to the group's own touch handling.
 */
package garteto.actor;

import garteto.scenes.Scene;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

public class LevelItem extends garteto.scene.BaseScreen {
	public int			levelNumber;
	public Label		numberLabel;
	public InputListener	listener;

	public LevelItem(int index, Scene scene) {
		super();
		levelNumber = index;
		com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = scene.context.registry.assets.getAtlas();
		com.badlogic.gdx.graphics.g2d.BitmapFont font = scene.context.registry.assets.getLevelFont();
		ImageActor back = new ImageActor("levelPick", atlas.findRegion("cell"));
		back.color.a = 0.5f;
		numberLabel = new Label("level", font, String.valueOf(levelNumber));
		numberLabel.width = back.width;
		numberLabel.height = back.height;
		// Places the label at the cell's horizontal middle minus 8, so a 64-wide cell puts it at x
		// 24.
		numberLabel.x = back.width / 2 - 8;
		this.height = back.height;
		this.width = back.width;
		addActor(back);
		addActor(numberLabel);

	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {

		// listener may be null; the touch then reaches only the base handling.
		if (hit(x, y) != null && listener != null) {
			listener.onInput(this);
		}

		return super.touchDown(x, y, pointer);
	}

	@Override
	public garteto.scene.Actor hit(float x, float y) {
		// Bounds are exclusive, so a touch exactly on an edge or at 0 misses.
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}
}
