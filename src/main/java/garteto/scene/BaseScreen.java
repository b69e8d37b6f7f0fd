package garteto.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;

import garteto.stage.Screen;

/**
 * Group of actors: children are updated and drawn in order (the last on top) relative to this
 * group's position, and touches go to them top first in their local coordinates. The group's
 * color.a multiplies its children's alpha.
 */
public class BaseScreen extends Actor {

	public final List<Actor> children = new ArrayList<Actor>();
	private final Vector2 point = new Vector2();

	public BaseScreen(String name) {
		super(name);
	}

	public BaseScreen() {
		super();
	}

	/** Runs this group's actions, then updates each child and drops the ones marked to remove. */
	@Override
	public void update(float delta) {
		super.update(delta);
		for (int index = 0; index < children.size(); index++) {
			Actor child = children.get(index);
			child.update(delta);
			if (child.isMarkedToRemove()) {
				child.markForRemoval(false);
				removeActor(child);
				index--;
			}
		}
	}

	/** Draws the visible children in order, offset by this group's position. */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float alpha = parentAlpha * color.a;
		for (int index = 0; index < children.size(); index++) {
			Actor child = children.get(index);
			if (!child.visible) {
				continue;
			}
			child.x += x;
			child.y += y;
			child.draw(batch, alpha);
			child.x -= x;
			child.y -= y;
		}
	}

	/** The top-most child under the point, searched through nested groups. */
	@Override
	public Actor hit(float x, float y) {
		for (int index = children.size() - 1; index >= 0; index--) {
			Actor child = children.get(index);
			if (!child.touchable) {
				continue;
			}
			toLocalCoordinates(child, x, y, point);
			Actor hit = child.hit(point.x, point.y);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	/** Offers the touch to the children, top first; the first that takes it ends the search. */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		for (int index = children.size() - 1; index >= 0; index--) {
			Actor child = children.get(index);
			if (!child.touchable) {
				continue;
			}
			toLocalCoordinates(child, x, y, point);
			if (child.touchDown(point.x, point.y, pointer)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(float x, float y, int pointer) {
		for (int index = children.size() - 1; index >= 0; index--) {
			Actor child = children.get(index);
			if (!child.touchable) {
				continue;
			}
			toLocalCoordinates(child, x, y, point);
			if (child.touchUp(point.x, point.y, pointer)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(float x, float y, int pointer) {
		for (int index = children.size() - 1; index >= 0; index--) {
			Actor child = children.get(index);
			if (!child.touchable) {
				continue;
			}
			toLocalCoordinates(child, x, y, point);
			if (child.touchDragged(point.x, point.y, pointer)) {
				return true;
			}
		}
		return false;
	}

	/** Adds the actor on top, taking it out of the group it was in. */
	public void addActor(Actor actor) {
		actor.remove();
		addActor(children.size(), actor);
	}

	public void addActor(int index, Actor actor) {
		actor.remove();
		children.add(index, actor);
		actor.parent = this;
		attach(actor, stage);
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor)) {
			if (stage != null) {
				stage.unfocus(actor);
			}
			actor.parent = null;
			attach(actor, null);
		}
	}

	public void clear() {
		for (int index = children.size() - 1; index >= 0; index--) {
			removeActor(children.get(index));
		}
	}

	/** Sets the stage of an actor and of everything under it. */
	static void attach(Actor actor, Screen stage) {
		actor.stage = stage;
		if (actor instanceof BaseScreen) {
			List<Actor> list = ((BaseScreen) actor).children;
			for (int index = 0; index < list.size(); index++) {
				attach(list.get(index), stage);
			}
		}
	}

	/**
	 * Turns a point in the child's parent coordinates into the child's own coordinates, undoing its
	 * position, then its rotation and scale around its origin.
	 */
	public static void toLocalCoordinates(Actor child, float x, float y, Vector2 out) {
		float localX = x - child.x - child.originX;
		float localY = y - child.y - child.originY;
		if (child.rotation != 0) {
			double radians = Math.toRadians(child.rotation);
			float cos = (float) Math.cos(radians);
			float sin = (float) Math.sin(radians);
			float rotatedX = localX * cos + localY * sin;
			localY = -localX * sin + localY * cos;
			localX = rotatedX;
		}
		out.x = localX / child.scaleX + child.originX;
		out.y = localY / child.scaleY + child.originY;
	}
}
