/*
 * Builds and animates a full-screen creature intro on top of the defender screen. The constructor
 * adds the overlay, new icon, skip button, intro image and two labels. It then starts one timeline
 * on the shared tween manager, which grows the image from its centre and slides both labels into
 * place. Each touch reports the screen to listener, and fadeOut tweens the screen itself with a
 * ResultListener callback.
 */
package garteto.ui;

import garteto.actor.BlendSprite;
import garteto.actor.TextLabel;
import garteto.easing.EaseIn;
import garteto.easing.EaseInOut;
import garteto.easing.EaseOut;
import garteto.screens.DefenderScreen;
import garteto.graphics.TextureFilter;
import garteto.model.BaseItem;
import garteto.scene.BaseScreen;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.util.ActorUtils;
import garteto.widgets.Button2;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

/**
 * Intro overlay of a newly met creature that dims the scene and animates its image, name and
 * text in. The constructor sets the app's loading flag, and fadeOut clears it. The timeline waits
 * 0.3 s, then runs the 0.6 s darkening, then the parallel group, whose longest tween is 0.6 s:
 * about 1.5 s in all.
 */
public class IntroScreen extends BaseScreen {
	
	private BaseItem creature;
	/**
	 * Optional; when set, onResult fires on every touchDown, not just the first one.
	 */
	public ScreenCallback listener;

	DefenderScreen game;
	
	private BlendSprite overlay;
	
	private com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
	private ImageActor introImage;
	
	private Label nameLabel;
	private TextLabel descriptionLabel;
	private Button2 skipButton;

	private ImageActor newIcon;
	
	public IntroScreen(DefenderScreen game, BaseItem creature) {
		super("");
		
		game.context.context.loading = true;
		
		this.game = game;
		this.creature = creature;
		
		atlas = this.game.context.context.registry.assets.getIntroAtlas();
		
		// Sized to the whole game area and starting fully transparent, so the overlay only becomes
		// visible through the timeline.
		overlay = new BlendSprite("", this.game.context.context.registry.assets.getAtlas().findRegion("blackPixel"));
		overlay.width = this.game.getWidth();
		overlay.height = this.game.getHeight();
		overlay.setBlendEnabled(false);
		overlay.color.a = 0;
		addActor(overlay);
		
		newIcon = new ImageActor("", atlas.findRegion("newIcon"));
		ActorUtils.applyLayout(newIcon, atlas.findRegion("newIcon"), 0);
		addActor(newIcon);
		
		
		skipButton = new Button2("", this.game.context.context.registry.assets.getAtlas().findRegion("skipBtn"), this.game.context.context.registry.assets.getAtlas().findRegion("skipBtn"));
		ActorUtils.applyLayout(skipButton, this.game.context.context.registry.assets.getAtlas().findRegion("skipBtn"), 0);
		// Texture.setFilter acts on the whole texture, so every region packed on the same atlas
		// page gets linear filtering too.
		skipButton.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		addActor(skipButton);
		
		// The atlas must hold a region named "intro" plus the creature kind, e.g. kind 3 needs
		// "intro3".
		String introName = "intro"+this.creature.kind;
		
		introImage = new ImageActor("", atlas.findRegion(introName));
		ActorUtils.applyLayout(introImage, atlas.findRegion(introName), 0);
		introImage.color.a = 0;
		// The origin sits at the centre of the packed region and the scale starts at 0, so the
		// timeline's scale tween grows the image outwards from its middle.
		introImage.originX = atlas.findRegion(introName).packedWidth/2;
		introImage.originY = atlas.findRegion(introName).packedHeight/2;
		introImage.scaleX = 0;
		introImage.scaleY = 0;
		
		addActor(introImage);
		
		nameLabel = new Label("", this.game.context.context.registry.assets.getFontJanda(), ""+this.creature.name);
		// Centred horizontally and starting at mid-height; the timeline then moves it to 100 below
		// the top.
		nameLabel.x = this.game.getWidth()/2-nameLabel.width/2;
		nameLabel.y = this.game.getHeight()/2;
		nameLabel.color.a = 0;
		addActor(nameLabel);
		
		// The text wraps at five sixths of the width, and x centres that block: for a width of 480
		// the wrap is 480-80=400 and x is 240-200=40. It starts at y -200, below the screen, and
		// rises to y 70.
		descriptionLabel = new TextLabel("", this.game.context.context.registry.assets.getFontJandaSmall(), ""+this.creature.description, 100, true, this.game.getWidth()-this.game.getWidth()/6);
		descriptionLabel.x = this.game.getWidth()/2-(this.game.getWidth()-this.game.getWidth()/6)/2;
		descriptionLabel.y = -200;
		descriptionLabel.color.a = 0;
		addActor(descriptionLabel);
		
		// Darken the background, then bring in the intro image and both labels together
		Timeline.createSequence().push(Tween.to(overlay, 4, 2*0.3f).target(0.8f).delay(0.3f)).beginParallel()
		.push(Tween.to(introImage, 4, 0.3f).target(1).ease(EaseIn.QUAD))
		.push(Tween.to(introImage, 8, 2*0.3f).target(1, 1).ease(EaseOut.QUAD))
		
		.push(Tween.to(nameLabel, 4, 0.3f).target(1).ease(EaseInOut.DEFAULT))
		.push(Tween.to(nameLabel, 1, 0.3f).target(this.game.getWidth()/2-nameLabel.width/2, this.game.getHeight()-100)
				.ease(EaseInOut.DEFAULT))
		
		.push(Tween.to(descriptionLabel, 4, 0.3f).target(1).ease(EaseIn.QUAD))
		.push(Tween.to(descriptionLabel, 1, 0.3f).target(this.game.getWidth()/2-(this.game.getWidth()-this.game.getWidth()/6)/2, 70)
				.ease(EaseIn.QUAD))
		.end()
		.start(this.game.context.context.tweenManager);
	}
	
	public void fadeOut() {
		// The loading flag is cleared at once, while the 0.2 s tween is still running;
		// ResultListener gets the callback when the tween ends.
		Tween.to(this, 4, 0.2f).target(0).setCallback(new ResultListener(this)).start(game.context.context.tweenManager);
		game.context.context.loading = false;
	}
	
	@Override
	public boolean touchDown(float screenX, float screenY, int pointer) {
		if (listener != null) {
			listener.onResult(this);
		}
		// Notifying the listener does not consume the touch; the event still goes on to the base
		// screen.
		return super.touchDown(screenX, screenY, pointer);
	}
}
