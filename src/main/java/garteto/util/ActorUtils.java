package garteto.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import garteto.scene.Actor;

/**
 * Lays actors out from atlas regions packed from full-screen layouts: the region's offsets give
 * where its image sat on the original canvas, and its packed size the actor's size.
 */
public class ActorUtils {

	/** Puts the actor where the region sat on its canvas (y up), moved by dx, dy, at its size. */
	public static void applyLayout(Actor actor, AtlasRegion region, float dx, float dy) {
		actor.x = region.offsetX + dx;
		actor.y = region.originalHeight - region.offsetY - region.packedHeight + dy;
		actor.width = region.packedWidth;
		actor.height = region.packedHeight;
	}

	public static void applyLayout(Actor actor, AtlasRegion region, float dx) {
		applyLayout(actor, region, dx, 0);
	}

	public static void applyLayout(Actor actor, AtlasRegion region) {
		applyLayout(actor, region, 0, 0);
	}

	/** Stacks the actor index places below its layout, one reference height plus 10 apart. */
	public static void applyLayout(Actor actor, AtlasRegion region, Actor reference, int index) {
		applyLayout(actor, region, 0, -index * (reference.height + 10));
	}
}
