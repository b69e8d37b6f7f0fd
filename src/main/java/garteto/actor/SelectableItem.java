/*
 * Image actor for one model item that also holds an optional overlay, an optional popup and a
 * checked flag for its users to read and set. A touch inside its bounds notifies the listener and
 * claims the touch, unless pressed is true. touchUp claims the touch only while pressed is set,
 * and clears it.
 */
package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import garteto.graphics.TextureFilter;
import garteto.model.BaseItem;

public class SelectableItem extends garteto.widgets.ImageActor {

	/**
	 * Optional; touchDown skips the call when it is null.
	 */
	public ActorListener							listener;
	private garteto.hud.TriStateButton	popup;
	private BaseItem								item;
	private boolean									checked	= false;
	private garteto.widgets.ImageActor			overlay;
	protected boolean								pressed	= false;
	/** False while the item is picked or flying back, so it cannot be picked again. */
	public boolean available = true;

	public SelectableItem(String name, TextureRegion region, BaseItem item) {
		super(name, region);
		// Sets linear filtering on the region's whole texture, so every other region cut from that
		// texture is affected too.
		region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		setItem(item);
	}

	public void setItem(BaseItem item) {
		this.item = item;
	}

	public BaseItem getItem() {
		return this.item;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// pressed is protected and is cleared only in touchUp; while it is true, touches are
		// ignored here.
		if (hit(x, y) != null && !pressed) {
			if (listener != null) {
				listener.onActorEvent(this);
			}
			// Returns true even with no listener, so the touch is claimed either way.
			return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(float x, float y, int pointer) {
		if (pressed) {
			pressed = false;
			return true;
		}
		return false;
	}

	@Override
	public garteto.scene.Actor hit(float x, float y) {
		// Bounds are exclusive, so a touch at 0 or exactly at width or height misses.
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}

	public void setOverlay(garteto.widgets.ImageActor overlay) {
		this.overlay = overlay;
	}

	public garteto.widgets.ImageActor getOverlay() {
		return overlay;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setPopup(garteto.hud.TriStateButton popup) {
		this.popup = popup;
	}

	public garteto.hud.TriStateButton getPopup() {
		return popup;
	}
}
