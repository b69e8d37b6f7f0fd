package garteto.stage;

import com.badlogic.gdx.math.i;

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
	private final com.badlogic.gdx.graphics.g2d.w batch = new com.badlogic.gdx.graphics.g2d.w();
	private final Actor[] focus = new Actor[20];
	private final i point = new i();

	/** Only stretching is done: every caller passes stretch true. */
	public Screen(float width, float height, boolean stretch) {
		viewWidth = width;
		viewHeight = height;
		root.focusManager = this;
	}

	public BaseScreen getRoot() {
		return root;
	}

	public com.badlogic.gdx.graphics.g2d.w getBatch() {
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
		batch.a();
		root.draw(batch, 1);
		batch.b();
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
	public void toStageCoordinates(int x, int y, i out) {
		out.a = x * viewWidth / AppContext.display.getWidth();
		out.b = viewHeight - y * viewHeight / AppContext.display.getHeight();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		BaseScreen.toLocalCoordinates(root, point.a, point.b, point);
		return root.touchable && root.touchDown(point.a, point.b, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor target = focus[pointer];
		if (target == null) {
			return touchOffered(x, y, pointer, false);
		}
		toActorCoordinates(target, x, y);
		target.touchUp(point.a, point.b, pointer);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Actor target = focus[pointer];
		if (target == null) {
			return touchOffered(x, y, pointer, true);
		}
		toActorCoordinates(target, x, y);
		target.touchDragged(point.a, point.b, pointer);
		return true;
	}

	private boolean touchOffered(int x, int y, int pointer, boolean dragged) {
		toStageCoordinates(x, y, point);
		BaseScreen.toLocalCoordinates(root, point.a, point.b, point);
		if (!root.touchable) {
			return false;
		}
		return dragged ? root.touchDragged(point.a, point.b, pointer) : root.touchUp(point.a, point.b, pointer);
	}

	/** Screen pixels to the local coordinates of an actor on this stage, through its parents. */
	private void toActorCoordinates(Actor actor, int x, int y) {
		if (actor.parent == null) {
			toStageCoordinates(x, y, point);
		} else {
			toActorCoordinates(actor.parent, x, y);
		}
		BaseScreen.toLocalCoordinates(actor, point.a, point.b, point);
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
