package garteto.actor;

/**
 * An ImageActor with nothing added; the constructor only passes name and region through.
 */
public class ImageItem extends garteto.widgets.ImageActor {

	public ImageItem(String name, com.badlogic.gdx.graphics.g2d.r region) {
		super(name, region);

	}

}
