/*
 * Image actor for an atlas region, passing its name and region straight to the widget image base.
 */
package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class ImageItem extends garteto.widgets.ImageActor {

	public ImageItem(String name, AtlasRegion region) {
		super(name, region);

	}

}
