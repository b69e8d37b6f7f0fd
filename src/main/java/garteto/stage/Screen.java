package garteto.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import garteto.ac.AppContext;
import garteto.ac.InputListener;
import garteto.scene.Actor;
import garteto.scene.BaseScreen;

/**
 * Stage: a root group of the given size (y up), stretched over the whole display. As the input
 * listener it turns screen pixels into stage coordinates and hands a touch-down to the top-most
 * actor that takes it; drags and the release of a pointer go to the actor holding that pointer's
 * focus, or else are offered like a touch-down.
 */
public class Screen implements InputListener {

	protected final float viewWidth;
	protected final float viewHeight;
	private final BaseScreen root = new BaseScreen("root");
	private final SpriteBatch batch = new SpriteBatch();
	private final Actor[] focus = new Actor[20];
	private final Vector2 point = new Vector2();

	/** Only stretching is done: every caller passes stretch true. */
	public Screen(float width, float height, boolean stretch) {
		viewWidth = width;
		viewHeight = height;
		root.stage = this;
	}

	public BaseScreen getRoot() {
		return root;
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public float getWidth() {
		return viewWidth;
	}

	public float getHeight() {
		return viewHeight;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	/** This stage. */
	public Screen getStage() {
		return this;
	}

	public void addToGroup(BaseScreen group, Actor actor) {
		group.addActor(actor);
	}

	public void clear() {
		root.clear();
	}

	/** Advances the actors (and their actions) by delta seconds. */
	public void update(float delta) {
		root.update(delta);
	}

	public void draw() {
		if (!root.visible) {
			return;
		}
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	public void dispose() {
	}

	/** Gives the pointer's later drags and its release to actor; null frees the pointer. */
	public void setFocus(Actor actor, int pointer) {
		focus[pointer] = actor;
	}

	/** Frees the pointers held by the actor or by anything in it, as it leaves the stage. */
	public void unfocus(Actor actor) {
		for (int pointer = 0; pointer < focus.length; pointer++) {
			for (Actor held = focus[pointer]; held != null; held = held.parent) {
				if (held == actor) {
					focus[pointer] = null;
					break;
				}
			}
		}
	}

	/** Screen pixels (y down) to stage coordinates (y up). */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.x = x * viewWidth / AppContext.display.getWidth();
		out.y = viewHeight - y * viewHeight / AppContext.display.getHeight();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		BaseScreen.toLocalCoordinates(root, point.x, point.y, point);
		return root.touchable && root.touchDown(point.x, point.y, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor target = focus[pointer];
		if (target == null) {
			return touchOffered(x, y, pointer, false);
		}
		toActorCoordinates(target, x, y);
		target.touchUp(point.x, point.y, pointer);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Actor target = focus[pointer];
		if (target == null) {
			return touchOffered(x, y, pointer, true);
		}
		toActorCoordinates(target, x, y);
		target.touchDragged(point.x, point.y, pointer);
		return true;
	}

	private boolean touchOffered(int x, int y, int pointer, boolean dragged) {
		toStageCoordinates(x, y, point);
		BaseScreen.toLocalCoordinates(root, point.x, point.y, point);
		if (!root.touchable) {
			return false;
		}
		return dragged ? root.touchDragged(point.x, point.y, pointer) : root.touchUp(point.x, point.y, pointer);
	}

	/** Screen pixels to the local coordinates of an actor on this stage, through its parents. */
	private void toActorCoordinates(Actor actor, int x, int y) {
		if (actor.parent == null) {
			toStageCoordinates(x, y, point);
		} else {
			toActorCoordinates(actor.parent, x, y);
		}
		BaseScreen.toLocalCoordinates(actor, point.x, point.y, point);
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
}
