/*
 * Shows the current pack's comic: a background image inside a group that a tween timeline slides
 * sideways, the pack's music, and a skip button wired to SkipComicListener. The constructor builds
 * the scene first and then loads and starts the music. dispose undoes both: it kills the group's
 * tweens, releases the comic assets, and stops and releases the music.
 */
package garteto.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import garteto.actor.ExternallyBatchedImage;
import garteto.easing.EaseInOut;
import garteto.graphics.TextureFilter;
import garteto.lifecycle.PausableScreen;
import garteto.scene.BaseScreen;
import garteto.scenes.Scene;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.widgets.Button2;
import garteto.util.ActorUtils;
import garteto.util.Constants;

/**
 * Plays the comic for the current pack: a pause, a scroll of the background group, another pause,
 * then ComicEndListener.
 */
public class ComicScreen extends BaseEditorScreen {

	private Button2 skipButton;
	private String comicKey;
	private PausableScreen comicMusic;
	private BaseScreen comicGroup;

	// per pack: [1] start pause, [2] scroll duration, [3] end pause
	private float[][] timings = {
			{ 1.2f, 4.7f, 4.0f, 2.0f },
			{ 0.500f, 5.0f, 3.0f, 2.0f },
			{ 0.350f, 5f, 3.5f, 2.0f },
			{ 0.300f, 0, 10.5f, 2.0f} };

	/**
	 * Points at a row of timings itself, not a copy, so writing to it changes timings.
	 */
	private float[] frameTimes;
	/**
	 * Read once when the screen is built. Row packNumber - 1 of timings is used, so pack indexes
	 * 1 to 4 map to rows 0 to 3.
	 */
	private int packNumber = this.context.context.registry.session.getPack();

	public ComicScreen(float windowWidth, float windowHeight, boolean stretch, Scene scene) {
			super(windowWidth, windowHeight, stretch, scene);
			// The group has to exist before buildComicScreen runs, because that method adds the
			// image to the group and tweens it.
			setGroup(new BaseScreen());
			this.addActor(this.getGroup());
			this.buildComicScreen();
			// the pack's comic music
			this.comicKey = "comics" + packNumber;
			// dispose unloads the music by this same key, so comicKey has to stay unchanged.
			this.comicMusic = this.context.context.registry.assets
					.getMusic(comicKey);
			this.comicMusic.play();
	}

	public void buildComicScreen() {
		com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = context.context.registry.assets.getAtlas();
		AtlasRegion skipImg = atlas.findRegion("skipBtn");
		skipImg.getTexture().setFilter(
				TextureFilter.Linear, TextureFilter.Linear);
		this.skipButton = new Button2("skipButton", skipImg,
				atlas.findRegion("skipBtnPressed"));
		ActorUtils.applyLayout(this.skipButton,
				skipImg, 0f);
		this.addActor(skipButton);
        this.skipButton.listener = new SkipComicListener(ComicScreen.this);
        // A null row falls back to the first pack's timings.
        if (timings[this.packNumber - 1] != null){
            setFrameTimes(timings[packNumber - 1]);
        }
        else {
            setFrameTimes(timings[0]);
        }
        // The image comes from the comic atlas for the session's current pack; dispose gives that
        // atlas back through releaseComics.
        ExternallyBatchedImage comicImage = new ExternallyBatchedImage("BG",
                this.context.context.registry.assets.getComics( this.context.context.registry.session.getPack() ).findRegion("bg")
        );
        comicImage.beginExternalBatch();
        getGroup().addActor( comicImage );

        // For pack 1, the timeline waits 4.7, tweens the group by type 1 relative to
        // (screenSize[1] minus the image width, 0) over 4.0, waits 2.0 and then calls
        // ComicEndListener. When the image is wider than screenSize[1], the offset is negative.
        // Pack 4 has a start pause of 0.
        Timeline.createSequence()
                .pushPause( this.getFrameTimes()[1] )
                .push( Tween.to( this.getGroup(), 1, this.getFrameTimes()[2]  )
                        .targetRelative(  (Constants.screenSize[1] - comicImage.region.getRegionWidth()), 0.000f )
                        .ease( EaseInOut.DEFAULT)
                )
                .pushPause( this.getFrameTimes()[3] ).setCallback( new ComicEndListener( this ) )
                .start( this.context.context.tweenManager );
    }

	@Override
	public void dispose() {
        // Stops any tween still moving the group, such as the scroll of a skipped comic, before
        // the assets are released.
        if( context.context.tweenManager.containsTarget( this.getGroup() )  ){
            context.context.tweenManager.killTarget( this.getGroup() );
        }
            context.context.registry.assets.releaseComics();
            this.comicMusic.stop();
        context.context.registry.assets.releaseMusic(this.comicKey);
		
		return;
	}

	public float[] getFrameTimes() {
		return frameTimes;
	}

	public void setFrameTimes(float[] frameTimes) {
		this.frameTimes = frameTimes;
	}

	public  BaseScreen getGroup()
   {
     return comicGroup;
   }

	public void setGroup(  BaseScreen comicGroup)
   {
     this.comicGroup = comicGroup;
   }

}
