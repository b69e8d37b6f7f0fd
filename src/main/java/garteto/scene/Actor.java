package garteto.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;

import garteto.graphics.Color;
import garteto.scene2d.Action;
import garteto.stage.Screen;
import garteto.util.Updatable;

/**
 * Base of the scene graph: a named box at x/y in its parent's coordinates (y up), with an origin
 * for scale and rotation, a tint, and actions run by update. Touch coordinates handed in are local:
 * 0,0 is the actor's bottom-left corner.
 */
public abstract class Actor implements Updatable {

	public final String name;
	public float x, y, width, height, originX, originY;
	public float scaleX = 1, scaleY = 1, rotation;
	public boolean visible = true;
	public boolean touchable = true;
	public final Color color = new Color(1, 1, 1, 1);
	/** The group this actor is in, or null. */
	public BaseScreen parent;
	/** The stage this actor is on, or null; it keeps the touch focus. */
	public Screen stage;
	protected final ActionList actions = new ActionList();
	private boolean markedToRemove;

	public Actor(String name) {
		this.name = name;
	}

	public Actor() {
		this(null);
	}

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** The actor under the local point, or null. */
	public abstract Actor hit(float x, float y);

	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public boolean touchUp(float x, float y, int pointer) {
		return false;
	}

	public boolean touchDragged(float x, float y, int pointer) {
		return false;
	}

	/** Runs the actions; a finished one is dropped, then finished (its listener called). */
	public void update(float delta) {
		actions.iter();
		Action action;
		while ((action = actions.next()) != null) {
			action.act(delta);
			if (action.isDone()) {
				actions.remove();
				action.finish();
			}
		}
	}

	public void addAction(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void clearActions() {
		actions.clear();
	}

	public void remove() {
		if (parent != null) {
			parent.removeActor(this);
		}
	}

	/** Takes the actor off the scene for good. */
	public void dispose() {
		remove();
	}

	public void markForRemoval(boolean remove) {
		markedToRemove = remove;
	}

	public boolean isMarkedToRemove() {
		return markedToRemove;
	}

	/**
	 * Actions walked with iter() and next(); remove() drops the one next() returned last.
	 */
	public static class ActionList extends ArrayList<Action> {
		private int cursor;

		public void iter() {
			cursor = 0;
		}

		public Action next() {
			return cursor < size() ? get(cursor++) : null;
		}

		public void remove() {
			remove(--cursor);
		}
	}
}
