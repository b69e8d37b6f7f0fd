/*
 * Card for one level pack on the pack selection screen. It stacks glow, pack image, cover,
 * progress, name label and buttons inside an inner content group, and picks the visible button
 * from the pack's saved level: 0 shows start, levelCount + 1 shows the complete layer with
 * start-over, and anything else shows play. lockPack swaps the details for a lock overlay.
 * openPack then runs a timeline on the lock parts, re-adds the hidden parts and keeps busy true
 * until LockResetListener clears it. The click listeners read currentPack, so setPackData must be
 * called before a button is clicked.
 */
package garteto.actor;

import garteto.easing.EaseIn;
import garteto.graphics.Texture;
import garteto.graphics.TextureFilter;
import garteto.model.LevelPack;
import garteto.scene.Actor;
import garteto.scene.BaseScreen;
import garteto.screens.BaseEditorScreen;
import garteto.screens.PackageSelectScreen;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.util.ActorUtils;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

public class PackItem extends BaseScreen {

	private BlendSprite		packImage;
	public Button2			playButton;
	public Button2			startButton;
	public Button2			startOverButton;
	private Label			nameLabel;
	private Label			progressLabel;
	private ImageActor		progressBg;
	/**
	 * Holds the editor screen cast in the constructor; the listeners reach the session, scenes and
	 * initBubbles through it.
	 */
	PackageSelectScreen		screen;
	private BaseScreen		content;
	/**
	 * The pack whose saved level drives the layout and the progress text; it is set once in the
	 * constructor.
	 */
	LevelPack				packInfo;
	private BlendSprite		glowImage;
	private BlendSprite		coverImage;
	/**
	 * lockImage and lockIcon are created only by lockPack and stay null until then, which
	 * touchDown checks.
	 */
	ImageActor				lockImage;
	ImageActor				lockIcon;

	private ImageActor		completeLayer;
	private com.badlogic.gdx.graphics.g2d.TextureAtlas	atlas;
	private ImageActor		openedLockIcon;

	private boolean			highlighted	= false;
	/**
	 * Set only by setPackData; PlayListener and StartOverListener select the pack by its id.
	 */
	LevelPack				currentPack;
	/**
	 * True while the unlock timeline runs, so touchDown does not start the shake tween.
	 */
	boolean					busy		= false;

	public PackItem(String title, Texture texture, BaseEditorScreen screen, LevelPack info) {
		super();
		// Throws ClassCastException if the given screen is not a PackageSelectScreen.
		this.screen = (PackageSelectScreen) screen;
		this.packImage = new BlendSprite(title, texture);
		packImage.setBlendEnabled(false);
		content = new BaseScreen();

		// Every visual part goes into content rather than this group, so openPack can tween
		// content about its own origin.
		this.addActor(content);

		atlas = this.screen.context.context.registry.assets.getStarterPack();
		this.glowImage = new BlendSprite("", atlas.findRegion("packGlow"));
		this.glowImage.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ActorUtils.applyLayout(glowImage, atlas.findRegion("packGlow"));
		this.coverImage = new BlendSprite("", atlas.findRegion("packCover"));
		this.coverImage.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ActorUtils.applyLayout(coverImage, atlas.findRegion("packCover"));
		this.progressBg = new ImageActor("", atlas.findRegion("packProgresBg"));
		ActorUtils.applyLayout(progressBg, atlas.findRegion("packProgresBg"));
		// The card's size comes from the pack texture, not from the atlas pieces laid over it.
		this.width = texture.getWidth();
		this.height = texture.getHeight();
		this.packInfo = info;
		playButton = new Button2("playBtn", atlas.findRegion("packPlayBtn"), atlas.findRegion("packPlayBtnPressed"));
		startButton = new Button2("startBtn", atlas.findRegion("packStartBtn"), atlas.findRegion("packStartBtnPressed"));
		startOverButton = new Button2("startOverBtn", atlas.findRegion("packStartOverBtn"), atlas.findRegion("packStartOverBtnPressed"));
		startButton.packItem = playButton.packItem = startOverButton.packItem = this;
		startButton.screen = playButton.screen = startOverButton.screen = this.screen;
		ActorUtils.applyLayout(playButton, atlas.findRegion("packPlayBtn"));
		ActorUtils.applyLayout(startButton, atlas.findRegion("packStartBtn"));
		ActorUtils.applyLayout(startOverButton, atlas.findRegion("packStartOverBtn"));
		nameLabel = new Label("", this.screen.context.context.registry.assets.getFontJanda(), packInfo.name);
		// Progress shows the saved level minus one, so a saved level of 3 in a 10-level pack reads
		// 2/10, and a completed pack saved at 11 reads 10/10.
		progressLabel = new Label("", this.screen.context.context.registry.assets.getFontJandaSmall(),
				(this.screen.context.context.registry.session.prefs.getLevel(packInfo.id) - 1) + "/"
						+ packInfo.levelCount);
		progressLabel.scaleY = 0.6f;
		progressLabel.scaleX = 0.6f;

		// Centers the label on the progress background, then shifts it 20 right and 7 down.
		progressLabel.x = progressBg.x + (progressBg.width / 2) - (progressLabel.width / 2) + 20;
		progressLabel.y = progressBg.y + (progressBg.height / 2) - (progressLabel.height / 2) - 7;

		nameLabel.x = width / 2 - nameLabel.width / 2;
		nameLabel.y = height - 75;

		content.addActor(glowImage);
		content.addActor(packImage);
		content.addActor(coverImage);

		content.addActor(progressBg);
		content.addActor(nameLabel);
		content.addActor(progressLabel);

		content.addActor(startButton);
		content.addActor(playButton);

		// One PlayListener serves whichever of the start or play buttons stays live.
		ClickListener listener = new PlayListener(this);

		// A saved level of 0 means the pack was never started, so only the start button is live
		// and progress is hidden.
		if (this.screen.context.context.registry.session.prefs.getLevel(packInfo.id) == 0) {
			this.playButton.visible = false;
			this.playButton.touchable = false;
			progressBg.visible = false;
			progressLabel.visible = false;
			startButton.clickListener = listener;
		} else if (this.screen.context.context.registry.session.prefs.getLevel(packInfo.id) == packInfo.levelCount + 1) {
			// pack completed
			completeLayer = new ImageActor("", atlas.findRegion("packCompleteLayer"));
			completeLayer.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			ActorUtils.applyLayout(completeLayer, atlas.findRegion("packCompleteLayer"));
			content.addActor(completeLayer);
			playButton.visible = false;
			playButton.touchable = false;
			startButton.visible = false;
			startButton.touchable = false;
			progressBg.visible = false;
			progressLabel.visible = false;
			content.addActor(startOverButton);
			startOverButton.clickListener = new StartOverListener(this);
		} else {
			this.startButton.visible = false;
			this.startButton.touchable = false;
			playButton.clickListener = listener;
		}

		// center
		this.originX = width / 2;
		this.originY = height / 2;

		// Passing false turns blending on for the glow and cover.
		this.setHighlighted(false);
	}

	/**
	 * Removes progress, glow, buttons and name, dims the pack image and cover, and adds the lock
	 * image with a tilted, semi-transparent lock icon. openPack tweens lockIcon and lockImage, so
	 * this must run first.
	 */
	public void lockPack() {
		this.setHighlighted(true);
		progressBg.remove();
		progressLabel.remove();
		packImage.color.set(0.85f, 0.85f, 0.85f, 0.8f);
		coverImage.color.a = 0.7f;
		glowImage.remove();

		playButton.remove();
		startButton.remove();

		nameLabel.remove();

		lockImage = new ImageActor("", atlas.findRegion("packLock"));
		lockIcon = new ImageActor("", atlas.findRegion("packLockIcon"));
		lockImage.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lockIcon.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ActorUtils.applyLayout(lockImage, atlas.findRegion("packLock"));
		ActorUtils.applyLayout(lockIcon, atlas.findRegion("packLockIcon"));

		content.addActor(lockImage);
		content.addActor(lockIcon);
		lockIcon.color.a = 0.85f;
		lockIcon.rotation = -7;

		lockImage.color.a = 0.7f;
	}

	/**
	 * Plays the unlock timeline and re-adds the parts lockPack removed, each starting fully
	 * transparent so the timeline can bring it in.
	 */
	public void openPack() {
		this.setHighlighted(false);
		openedLockIcon = new ImageActor("", atlas.findRegion("packOpenedLockIcon"));
		openedLockIcon.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ActorUtils.applyLayout(openedLockIcon, atlas.findRegion("packOpenedLockIcon"));
		// Centers the opened icon's origin, so tweens that scale or turn it work from its middle.
		openedLockIcon.originX = openedLockIcon.region.getRegionWidth() / 2;
		openedLockIcon.originY = openedLockIcon.region.getRegionHeight() / 2;
		openedLockIcon.color.a = 0.0f;
		// Starts 40 to the right; the timeline's tween built below targets x minus 40, read after
		// this shift, which is the laid-out x.
		openedLockIcon.x += 20 * 2;
		openedLockIcon.scaleX = 0.6f;
		content.originX = coverImage.region.getRegionWidth() / 2;
		// Content tweens about the cover's horizontal middle and the screen's vertical middle.
		content.originY = screen.getHeight() / 2.0f;

		// The sequence runs three parallel groups in order: lock-icon tweens lasting about 1.1 s,
		// then 0.3 s tweens on both icons, then, after a 0.8 s delay, 0.8 s tweens on the
		// remaining parts. RetryListener hangs on one tween in the last group, and
		// LockResetListener is the timeline's callback that clears this flag.
		busy = true;
		// lockAnimation
		Timeline.createSequence()
				.beginParallel()
				.push(Tween.to(lockIcon, 2, 0.1f)
						.target(7).repeatYoyo(11, 0))
				.push(Tween.to(lockIcon, 8, 0.1f * 11).target(0.25f, 0.25f).ease(EaseIn.CUBIC)).end()
				.beginParallel().push(Tween.to(openedLockIcon, 4, 0.3f).target(1))
				.push(Tween.to(openedLockIcon, 8, 0.3f).target(1.25f, 1.25f))
				.push(Tween.to(openedLockIcon, 1, 0.3f)
						.target(openedLockIcon.x - 20 * 2, openedLockIcon.y))
				.push(Tween.to(lockIcon, 4, 0.3f).target(0)).end().delay(0.8f).beginParallel()
				.push(Tween.to(openedLockIcon, 8, 0.8f).target(2, 2)
						.setCallback(new RetryListener(this))
						.repeat(2, 0))
				.push(Tween.to(openedLockIcon, 4, 0.8f).target(0))
				.push(Tween.to(lockImage, 4, 0.8f).target(0))
				.push(Tween.to(packImage, 5, 0.8f).target(1, 1, 1))
				.push(Tween.to(packImage, 4, 0.8f).target(1))
				.push(Tween.to(coverImage, 4, 0.8f).target(1))
				.push(Tween.to(nameLabel, 4, 0.8f).target(1))
				.push(Tween.to(progressLabel, 4, 0.8f).target(1))
				.push(Tween.to(glowImage, 4, 0.8f).target(1))
				.push(Tween.to(startButton, 4, 0.8f).target(1))
				.push(Tween.to(startButton, 1, 0.8f).target(startButton.x, startButton.y - 20.0f))
				.push(Tween
						.to(content, 8, 0.8f / 2).target(0.1f, 0.1f)
						.repeatYoyo(1, 0)).end()
				.setCallback(new LockResetListener(this)).start(screen.context.context.tweenManager);

		// These adds run after the timeline is built, so the targets it took from startButton's
		// position use the y from before the +20 below.
		content.addActor(progressBg);
		content.addActor(nameLabel);
		content.addActor(progressLabel);
		content.addActor(glowImage);
		content.addActor(openedLockIcon);
		content.addActor(startButton);
		startButton.y += 20.0f;
		// Every re-added part starts at zero alpha; the timeline's last group targets each one
		// with 1.
		progressBg.color.a = 0;
		nameLabel.color.a = 0;
		progressLabel.color.a = 0;
		glowImage.color.a = 0;
		startButton.color.a = 0;

	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Only a locked pack reacts, and not while busy. A running tween on the icon is killed and
		// its rotation reset before a new 0.07 s tween with 5 yoyo repeats starts, so rapid taps
		// do not stack.
		if (lockIcon != null && this.hit(x, y) != null && !busy) {
			if (screen.context.context.tweenManager.containsTarget(lockIcon)) {
				screen.context.context.tweenManager.killTarget(lockIcon);
				lockIcon.rotation = 0;
			}
			Tween.to(lockIcon, 2, 0.07f).target(8).repeatYoyo(5, 0).start(screen.context.context.tweenManager);
		}
		// The touch still reaches the group whether or not the shake ran.
		return super.touchDown(x, y, pointer);
	}

	public void setPackData(LevelPack pack) {
		currentPack = pack;
	}

	@Override
	public Actor hit(float x, float y) {
		// Compares x and y against the cover's own position and its width and height, exclusive on
		// every side.
		return x > coverImage.x && y > coverImage.y && x < coverImage.width && y < coverImage.height ? this : null;
	}

	public void setHighlighted(boolean highlight) {
		if (highlight) {
			glowImage.setBlendEnabled(false);
			coverImage.setBlendEnabled(false);
		} else {
			glowImage.setBlendEnabled(true);
			coverImage.setBlendEnabled(true);
		}
		this.highlighted = highlight;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

}
