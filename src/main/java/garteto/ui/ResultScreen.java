/*
 * End-of-level overlay shown over a DefenderScreen when a level is won or lost. The constructor
 * pauses the game context and builds the backdrop, rate prompt and buttons from the atlas. It then
 * picks the win or lose logo, music and buttons, and on a win saves progress and schedules a
 * DeleteListener call. layoutElements records each actor's laid-out position, moves the actors
 * away from it and runs a parallel timeline that animates them back. showRateStar runs a second
 * timeline for the rate prompt, and stop kills the layout timeline, unhides the game and removes
 * the overlay.
 */
package garteto.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.scene.BaseScreen;
import garteto.widgets.Button2;
import garteto.widgets.ImageActor;
import garteto.tween.Tween;
import garteto.tween.Timeline;
import garteto.screens.DefenderScreen;
import garteto.easing.EaseIn;
import garteto.easing.EaseOut;
import garteto.util.ActorUtils;

public class ResultScreen extends BaseScreen {
	private Timeline timeline;
	DefenderScreen game;
	private ParticleEffect particles;
	private boolean won;
	private ImageActor background;
	ImageActor rateStar;
	private ImageActor rateBubble;
	private Button2 rateButton;
	private Button2 mainMenuButton;
	private Button2 reloadButton;
	private Button2 nextLevelButton;
	public ResultScreen(final DefenderScreen game, boolean won) {
		// The context is flagged paused before anything is built, and stop does not clear this
		// flag.
		game.context.paused = true;
		this.game = game;
		// The origin is set at the screen centre.
		originX = game.getWidth()  / 2f;
		originY = game.getHeight() / 2f;
		particles = new ParticleEffect();
		particles.load(AppContext.files.getFile("gfx/particleEffect/win", FileType.Internal), game.context.context.registry.assets.getEffectsAtlas());
		// The effect is registered with the game here, but it is started only in the won branch of
		// layoutElements.
		game.game.addRenderable(particles);
		this.won = won;

		TextureAtlas atlas = game.context.context.registry.assets.getAtlas();
		AtlasRegion blackPixelRegion = atlas.findRegion("blackPixel");
		background = new ImageActor("", blackPixelRegion);
		
		ActorUtils.applyLayout(background, blackPixelRegion, 0f);
		// The one-pixel black region is stretched to cover the whole screen as a backdrop.
		background.width = game.getWidth();
		background.height = game.getHeight();
		addActor(background);
		
		AtlasRegion rateStarRegion = atlas.findRegion("rateStar");
		rateStar = new ImageActor("", rateStarRegion);
		ActorUtils.applyLayout(rateStar, rateStarRegion, 0f);
		addActor(rateStar);
		rateStar.originY = 0f;
		// rateStar and rateBubble start 500 units left of their layout position, and
		// showRateStar's targetRelative(500f, 0f) offsets them by the same 500.
		rateStar.x -= 500f;
		
		AtlasRegion rateBubbleRegion = atlas.findRegion("rateBubble");
		rateBubble= new ImageActor("", rateBubbleRegion);
		ActorUtils.applyLayout(rateBubble, rateBubbleRegion, 0f);
		addActor(rateBubble);
		rateBubble.x -= 500f;
		rateButton = new Button2("", atlas.findRegion("rateBtn"), atlas.findRegion("rateBtnPressed"));
		ActorUtils.applyLayout(rateButton, atlas.findRegion("rateBtn"), 0f);
		addActor(rateButton);
		// rateButton starts fully transparent until showRateStar's last tween targets it with 1f.
		rateButton.color.a = 0f;
		rateButton.listener = new RateAppListener(this);
		mainMenuButton = new Button2("", atlas.findRegion("mainMenuBtn"), atlas.findRegion("mainMenuBtnPressed"));
		ActorUtils.applyLayout(mainMenuButton, atlas.findRegion("mainMenuBtn"), 0f);
		addActor(mainMenuButton);
		// The main menu button gets a NextLevelListener, while the next level button gets a
		// WinListener later in the constructor.
		mainMenuButton.listener = new NextLevelListener(this);
		reloadButton = new Button2("", atlas.findRegion("reloadLevelBtn"), atlas.findRegion("reloadLevelBtnPressed"));
		ActorUtils.applyLayout(reloadButton, atlas.findRegion("reloadLevelBtn"), 0f);
		addActor(reloadButton);
		reloadButton.listener = new RetryListener(this);
		nextLevelButton = new Button2("", atlas.findRegion("nextLevelBtn"), atlas.findRegion("nextLevelBtnPressed"));
		// nextLevelButton is laid out in both cases because layoutElements reads its position, but
		// it is added to the screen only on a win.
		ActorUtils.applyLayout(nextLevelButton, atlas.findRegion("nextLevelBtn"), 0f);
		
		if(this.won) {
			game.context.context.notifyListeners("Win", game, null);
			int pack = game.context.context.registry.session.getPack();
		    // Progress is saved as the current progress + 1, and pack is captured for
		    // WinListener.
		    game.context.context.registry.session.prefs.setLevel(pack, game.context.context.registry.session.getLevel() + 1);
			AtlasRegion winLogoRegion = atlas.findRegion("winLogo");
			// background now refers to the logo, so the black backdrop stays added and
			// layoutElements animates the logo instead.
			background = new ImageActor("", winLogoRegion);
			ActorUtils.applyLayout(background, winLogoRegion, 0f);
			addActor(background);
			if (game.context.context.registry.session.prefs.isSoundOn()) {
				game.context.context.registry.assets.getMusic("win").play();
				game.context.context.registry.assets.getMusic("gameMusic").stop();
			}
			// DeleteListener is called two seconds later through the shared tween manager.
			Tween.call(new DeleteListener(this)).delay(2f).start(game.context.context.tweenManager);
			addActor(nextLevelButton);
			nextLevelButton.listener = new WinListener(this, pack);
		}
		else {
			// Only a loss hides the game, and stop unhides it in either case.
			game.game.setHidden(true);
			game.context.context.notifyListeners("Loose", game, null);
			AtlasRegion loseLogoRegion = atlas.findRegion("loseLogo");
			background = new ImageActor("", loseLogoRegion);
			ActorUtils.applyLayout(background, loseLogoRegion, 0f);
			addActor(background);
			if (game.context.context.registry.session.prefs.isSoundOn()) {
				game.context.context.registry.assets.getMusic("fail").play();
				game.context.context.registry.assets.getMusic("gameMusic").stop();
			}
		}

		// This must run after every actor has its applyLayout position, because those positions
		// become the tween targets.
		layoutElements();
	}
	final void showRateStar () {
		// ask for a rating every "rate_level" steps of progress
		if(Float.valueOf(game.context.context.registry.session.getLevel() % Float.valueOf((String) game.context.context.registry.creatureData.gameConfig.configValues.get("rate_level"))) == 0f && game.context.context.registry.session.prefs.isShowRateDialog()) {
			// The first parallel pair slides the star and bubble in together. The second pair
			// starts only after the first ends, and ShowScoreListener runs when the sequence ends.
			Timeline.createSequence()
				.beginParallel()
					.push(Tween.to(rateStar, 1, 0.3f)
						.targetRelative(500f, 0f)
						.ease(EaseOut.CUBIC))
					.push(Tween.to(rateBubble, 1, 0.3f)
						.targetRelative(500f, 0f)
						.ease(EaseIn.CUBIC))
				.end()
				.beginParallel()
					.push(Tween.to(rateStar, 8, 1f)
						.targetRelative(-0.05f, 0.05f)
						.ease(EaseIn.CUBIC))
					.push(Tween.to(rateButton, 4, 0.2f)
						.target (1f))
				.end()
				.setCallback(new ShowScoreListener(this))
			.start(game.context.context.tweenManager);
		}
	}
	private void layoutElements() {
		// The logo's origin is centred so that its 0.2 starting scale is applied around its
		// middle.
		background.originX = background.width / 2f;
		background.originY = background.height / 2f;
		// The positions set by applyLayout are saved as tween targets before the actors are moved
		// away below.
		float buttonsY = mainMenuButton.y;
		float bgY = background.y;
		float bgX = background.x;
		float mainMenuBtnX = mainMenuButton.x;
		float reloadBtnX = reloadButton.x;
		float nextLevelBtnX = nextLevelButton.x;
		float nextLevelBtnY = nextLevelButton.y;
		
		background.scaleY = 0.2f;
		background.scaleX = 0.2f;
		background.y = game.getHeight();
		if(won) {
			// The buttons start outside their slots: main menu at x = -100, next level at the
			// right edge, and reload at y = -100 under the bottom.
			mainMenuButton.x = -100f;
			nextLevelButton.x = game.getWidth();
			reloadButton.y = -100f;
			// ResetListener fires 1.6 s in, after the 0.6 s tweens have ended.
			timeline = Timeline.createParallel()
				.push(Tween.call(new ResetListener(this)).delay(1.6f))
				.push(Tween.to(background, 1, 0.6f).target(bgX, bgY).ease(EaseIn.CUBIC))
				.push(Tween.to(background, 8, 0.6f).target(1f, 1f).ease(EaseOut.CUBIC))
				.push(Tween.to(mainMenuButton, 1, 0.6f).target(mainMenuBtnX, buttonsY))
				.push(Tween.to(reloadButton, 1, 0.6f).target(reloadBtnX, buttonsY))
				.push(Tween.to(nextLevelButton, 1, 0.6f).target(nextLevelBtnX, nextLevelBtnY))
				.start(game.context.context.tweenManager);
			particles.start();
			// The win particles are centred on the screen.
			particles.setPosition(game.getWidth() / 2f, game.getHeight() / 2f);
		}
		else {
			mainMenuButton.x = -100f;
			reloadButton.x = game.getWidth();
			timeline = Timeline.createParallel()
				.push(Tween.to(background, 1, 0.6f).target(bgX, bgY).ease(EaseIn.CUBIC))
				.push(Tween.to(background, 8, 0.6f).target(1f, 1f).ease(EaseOut.CUBIC))
				.push(Tween.to(mainMenuButton, 1, 0.6f).target(mainMenuBtnX + reloadButton.width / 2f, buttonsY))
				.push(Tween.to(reloadButton, 1, 0.6f).target(nextLevelBtnX - reloadButton.width / 2f, buttonsY))
				.start(game.context.context.tweenManager);
		}
	}
	public void stop() {
		// timeline is set on both branches of layoutElements, which the constructor always calls,
		// so it exists here.
		timeline.kill();
		game.game.setHidden(false);
		remove();
	}

}
