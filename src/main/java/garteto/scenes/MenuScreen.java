/*
 * Builds the main menu in its constructor: a full-screen background image, a play button wired to
 * ExitCallback, a like button with its own callback, and looping menu music. Each frame it steps
 * and draws the stage, and transitions fade the root in and out over 0.5 s. dispose frees the
 * background texture and the stage, then stops and releases the menu music.
 */
package garteto.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import garteto.actions.FadeOutAction;
import garteto.actions.ScaleAction;
import garteto.game.LoadingActivity;
import garteto.lifecycle.PausableScreen;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.graphics.Texture;
import garteto.graphics.TextureFilter;
import garteto.graphics.TextureWrap;
import garteto.scene2d.Action;
import garteto.stage.Screen;
import garteto.util.ActorUtils;
import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.ImageActor;

public class MenuScreen extends Scene {
	
	private Screen stage;
	private Texture background;
	private Button2 playButton;
	private PausableScreen menuMusic;

	public MenuScreen(LoadingActivity activity) {
		super(activity);
		stage = new Screen(Constants.screenSize[1], Constants.screenSize[0], true);
		// Registers the stage with the input registry so its buttons can receive touch events.
		AppContext.inputRegistry.register(stage);
		
		TextureAtlas menuUiSet = context.registry.assets
				.getAtlas();
		
		background = new Texture(AppContext.files.getFile("gfx/backgrounds/loader.png", FileType.Internal));
		
		playButton = new Button2("playBtn", menuUiSet.findRegion("playBtn"),
				menuUiSet.findRegion("playBtnPressed"));
		// The filter is set on the whole atlas texture behind the play button's region, so any
		// region sharing that texture is affected too.
		playButton.region.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		ActorUtils.applyLayout(playButton,
				menuUiSet.findRegion("playBtn"), 0);
		
		background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
		// The region covers the top-left screenSize[1] by screenSize[0] pixels of the loader
		// image; ClampToEdge stretches the edge pixels if the image is smaller than that.
		TextureRegion region = new TextureRegion(background, 0, 0, Constants.screenSize[1], Constants.screenSize[0]);
		// The background is added before the buttons so it is drawn beneath them.
		stage.addActor(new ImageActor("", region));
		stage.addActor(playButton);
		playButton.listener = new ExitCallback(this);
		
		Button2 likeButton = new Button2("LikeBtn", menuUiSet.findRegion("likeBtn"),
				menuUiSet.findRegion("likeBtnPressed"));
		ActorUtils.applyLayout(likeButton,
				menuUiSet.findRegion("likeBtn"), 0);
		stage.addActor(likeButton);
		likeButton.listener = new OpenFacebookCallback(this);
		
		// The music starts when the scene is constructed, not in onShowStart, so it plays before
		// the fade-in begins.
		menuMusic = context.registry.assets.getMusic("menuMusic");
		menuMusic.setLooping(true);
		menuMusic.play();
	}

	@Override
	public void render(float delta) {
		// Clamp the frame time while a transition is running
		if (transitioning && delta > 0.05f) {
			delta = 0.01f;
		}
		stage.update(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void onShowStart() {
		transitioning = true;
		Action fadeIn = ScaleAction.obtain(0.5f);
		fadeIn.setCompletionListener(new ShowEndListener(this));
		// The root starts fully transparent. ShowEndListener runs when the 0.5 s ScaleAction completes.
		stage.getRoot().color.a = 0f;
		stage.getRoot().addAction(fadeIn);
	}

	@Override
	public void onHideStart() {
		// HideEndListener runs only after the 0.5 s fade-out has finished.
		Action fadeOut = FadeOutAction.obtain(0.5f);
		fadeOut.setCompletionListener(new HideEndListener(this));
		stage.getRoot().addAction(fadeOut);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// The music is stopped before being unloaded.
		background.dispose();
		stage.dispose();
		menuMusic.stop();
		context.registry.assets.releaseMusic("menuMusic");
	}

}
