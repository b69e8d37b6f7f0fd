/*
 * Lets a tween engine read and write actor fields by type code: getValues copies the fields for a
 * code into values and returns how many it wrote, and setValues writes that same count back from
 * values into the same fields.
 */
package garteto.level;

import garteto.scene.Actor;
import garteto.tween.TweenAccessor;

/**
 * Tween accessor of actors. Types: 1 position (x, y), 2 rotation, 4 alpha, 5 colour (r, g, b),
 * 8 scale (scaleX, scaleY).
 */
public class ActorAccessor implements TweenAccessor<Actor> {

	@Override
	public int getValues(Actor actor, int type, float[] values) {
		// Codes 1 and 8 use two slots and 2 and 4 use one, but code 5 needs values to hold at
		// least three floats; any other code writes nothing and returns 0.
		switch (type) {
			case 1:
				values[0] = actor.x;
				values[1] = actor.y;
				return 2;
			case 2:
				values[0] = actor.rotation;
				return 1;
			case 4:
				values[0] = actor.color.a;
				return 1;
			case 5:
				values[0] = actor.color.r;
				values[1] = actor.color.g;
				values[2] = actor.color.b;
				return 3;
			case 8:
				values[0] = actor.scaleX;
				values[1] = actor.scaleY;
				return 2;
			default:
				return 0;
		}
	}

	@Override
	public void setValues(Actor actor, int type, float[] values) {
		// An unknown code leaves the actor unchanged.
		switch (type) {
			case 1:
				actor.x = values[0];
				actor.y = values[1];
				break;
			case 2:
				actor.rotation = values[0];
				break;
			case 4:
				actor.color.a = values[0];
				break;
			case 5:
				actor.color.r = values[0];
				actor.color.g = values[1];
				actor.color.b = values[2];
				break;
			case 8:
				actor.scaleX = values[0];
				actor.scaleY = values[1];
				break;
		}
	}
}
