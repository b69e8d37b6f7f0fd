/*
 * Shows the level packs as a row of buttons inside one horizontally scrolling group, with the
 * selected pack centred on screen. buildPackageList loads each pack's image, places and locks its
 * button, then tweens the group to the pack to show. touchDown, touchDragged and touchUp drag the
 * group and then snap it to one pack through scrollToPackage. update scales each button by its
 * distance from the centre, and dispose frees the pack textures loaded while building.
 */
package garteto.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;

import garteto.easing.EaseOut;
import garteto.scenes.Scene;
import garteto.graphics.Color;
import garteto.graphics.Texture;
import garteto.graphics.TextureFilter;
import garteto.model.LevelPack;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.scene.Actor;
import garteto.scene.BaseScreen;
import garteto.tween.Tween;
import garteto.util.Constants;
import garteto.widgets.ImageActor;
import garteto.actor.PackItem;

public class PackageSelectScreen extends BaseEditorScreen {
    /**
     * Pack buttons in the order getLevelPacks returns, so list index i is the i-th pack.
     */
    ArrayList packageButtons = new ArrayList();

    /**
     * Group x at which the first pack is centred; minX is the group x at which the last pack is
     * centred.
     */
    private float startX;

    private float minX;

    int selectedIndex = 0;
    private Vector2 downPoint = new Vector2();
    private Vector2 dragPoint = new Vector2();
    private Vector2 lastPoint = new Vector2();

    BaseScreen scrollGroup = new BaseScreen();

    /**
     * Overwritten with each pack texture's width while building, so all layout math uses the last
     * texture's width.
     */
    private int itemWidth = 512;
    private int itemSpacing = 30;

    public boolean inputLocked = false;
    public boolean animateScale = true;

    /**
     * Group x followed while dragging; only buildPackageList and touchDragged write it, while
     * tweens move scrollGroup.x directly.
     */
    float scrollX;

    private boolean dragging;

    /**
     * Stage x moved between the last two drag events; negative means a move to the left.
     */
    private float velocity;
    private ArrayList textures = new ArrayList();

    public ParticleEffect bubbleEffect;

    public PackageSelectScreen(float width, float height, boolean stretch, Scene scene) {
        super(width, height, stretch, scene);
        context.context.registry.assets.disposeAll();

        buildPackageList();
    }

    public void initBubbles() {
        float centerX = this.viewWidth / 2.0F;
        float centerY = this.viewHeight / 2.0F;
        this.bubbleEffect = new ParticleEffect();
        this.bubbleEffect.load(AppContext.files.getFile("gfx/particleEffect/bubbles", FileType.Internal), context.context.registry.assets.getAtlas());
        this.bubbleEffect.start();
        this.bubbleEffect.setPosition(centerX, centerY);
    }

    public void buildPackageList() {
        if (context.context.registry.assets.getCachedTexture() == null) {
            context.context.registry.assets.setCachedTexture(new Texture(AppContext.files.getFile("gfx/backgrounds/1.png", FileType.Internal)));
        }
        this.inputLocked = false;

        ImageActor background = new ImageActor("BG", new TextureRegion(context.context.registry.assets.getCachedTexture(), 0, 0, Constants.screenSize[1], Constants.screenSize[0]));
        background.init();
        background.color.set(new Color(0.5F, 0.5F, 0.5F, 1.0F));
        addActor(background);

        boolean foundLocked = false;
        int firstLockedPack = 1;
        int earnedProgress = 0;
        int totalLevels = 0;

        List packs = context.context.registry.creatureData.getLevelPacks();
        for (int i = 0; i < packs.size(); i++) {
            LevelPack pack = (LevelPack) packs.get(i);
            Texture texture = new Texture(AppContext.files.getInternal(
                    "shop/package/" + pack.id + ".png"));
            this.textures.add(texture);
            texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            this.itemWidth = texture.getWidth();
            PackItem button = new PackItem("package" + pack.id, texture, this, pack);
            button.setPackData(pack);
            // itemWidth also stands in for the button height when centring it vertically.
            button.y = (getHeight() / 2.0F - this.itemWidth / 2);
            // Buttons sit one stride of itemWidth plus itemSpacing apart; with 512 and 30, button
            // 2 starts at x 1084.
            button.x = (i * (this.itemWidth + this.itemSpacing));
            this.packageButtons.add(button);

            this.scrollGroup.addActor((Actor) this.packageButtons.get(i));
            this.scrollGroup.width += this.itemWidth + this.itemSpacing;

            // A pack stays locked until enough of the earlier levels are done
            if ((totalLevels != 0) && (earnedProgress * 100 / totalLevels < pack.unlockPercentage)) {
                // totalLevels and earnedProgress count only earlier packs, since they grow after
                // this check, so the first pack is never locked here; with 20 earlier levels and
                // 10 done, progress is 50 and a pack needing 60 is locked.
                button.lockPack();
            } else {
                // A later pack that meets the percentage stays locked until its unlock animation
                // has been shown; the first such pack is the one scrolled to.
                if ((!context.context.registry.session.prefs.isPackAnimShown(pack.id)) && (pack.id > 1)) {
                    button.lockPack();
                    if (!foundLocked) {
                        firstLockedPack = pack.id;
                        foundLocked = true;
                    }
                }
            }

            totalLevels += pack.levelCount;

            // A stored max level of n counts as n - 1 finished levels; 0 counts as none.
            earnedProgress += (context.context.registry.session.prefs.getMaxLevel(pack.id) == 0 ? 0 : context.context.registry.session.prefs.getMaxLevel(pack.id) - 1);
        }

        int currentPack = context.context.registry.session.getPack();

        addActor(this.scrollGroup);

        this.selectedIndex = 0;
        // With a view width of 1280 and itemWidth 512, startX is 384; with three packs the group
        // is 1626 wide, so minX is -700, two strides left of startX.
        this.startX = (this.viewWidth / 2.0F - this.itemWidth / 2);
        this.minX = (this.startX - this.scrollGroup.width + this.itemWidth + this.itemSpacing);

        this.scrollGroup.x = this.startX;
        this.scrollX = this.startX;
        if (!foundLocked) {
            // Pack numbers start at 1, so the current pack is list index pack - 1.
            scrollToPackage(currentPack - 1, false);
        } else {
            scrollToPackage(firstLockedPack - 1, true);
            // Marking the animation shown means the next build no longer locks this pack by that
            // rule.
            context.context.registry.session.prefs.setPackAnimShown(firstLockedPack, true);
        }
    }

    public void scrollToPackage(int index, boolean animate) {
        if ((index < 0) || (index >= this.packageButtons.size())) {
            this.selectedIndex = 0;
        } else {
            this.selectedIndex = index;
        }
        float targetX = this.startX - (this.itemWidth + this.itemSpacing) * this.selectedIndex;
        // Tween time is 0.4 s per itemWidth of distance, at least 0.2 s; moving 1084 with
        // itemWidth 512 takes about 0.85 s.
        float duration = Math.abs(this.scrollGroup.x - targetX) / this.itemWidth * 0.4F;
        if (duration < 0.2F) {
            duration = 0.2F;
        }
        // Only x changes; SelectionResultListener receives the animate flag.
        Tween.to(this.scrollGroup, 1, duration).target(targetX, this.scrollGroup.y).ease(EaseOut.QUART).setCallback(new SelectionResultListener(this, animate)).start(context.context.tweenManager);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean handled = false;
        // While inputLocked, every touch is ignored and reported as not handled.
        if (this.inputLocked) {
            handled = false;
        } else {
            toStageCoordinates(x, y, this.downPoint);
            toStageCoordinates(x, y, this.lastPoint);
            // A tap without a drag must not reuse the last swipe's velocity.
            this.velocity = 0.0F;
            handled = super.touchDown(x, y, pointer, button);
        }

        return handled;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean handled = false;
        if (this.inputLocked) {
            handled = false;
        } else {
            // A fling carries on five times its last drag step: from scrollX -200 with velocity
            // -40, projectedX is -400; (384 + 400) / 542 is 1, and a leftward move adds one,
            // giving pack 2.
            float projectedX = this.scrollX + this.velocity * 5.0F;

            if (projectedX >= this.startX) {
                this.selectedIndex = 0;
            } else if (projectedX <= this.minX) {
                this.selectedIndex = (this.packageButtons.size() - 1);
            } else if (this.velocity < 0.0F) {
                this.selectedIndex = ((int) (this.startX - projectedX) / (this.itemWidth + this.itemSpacing) + 1);
            } else {
                this.selectedIndex = ((int) (this.startX - projectedX) / (this.itemWidth + this.itemSpacing));
            }

            if (this.selectedIndex > this.packageButtons.size() - 1) {
                this.selectedIndex = (this.packageButtons.size() - 1);
            }

            scrollToPackage(this.selectedIndex, false);
            this.dragging = false;
            handled = super.touchUp(x, y, pointer, button);
        }

        return handled;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        boolean handled = false;
        if (this.inputLocked) {
            handled = false;
        } else {
            toStageCoordinates(x, y, this.dragPoint);
            this.velocity = (this.dragPoint.x - this.lastPoint.x);

            // Dragging past either end is damped
            float damping = 1.0F;
            // Past an end, each step is scaled by one minus the overshoot over 300; being 150 past
            // startX halves it.
            if (this.scrollX >= this.startX) {
                damping = 1.0F - Math.abs(this.startX - this.scrollX) / 300.0F;
            }
            if (this.scrollX <= this.minX) {
                damping = 1.0F - Math.abs(this.minX - this.scrollX) / 300.0F;
            }
            this.scrollX += damping * this.velocity;
            // On the first drag event after a press the step is taken back, so without damping the
            // group does not move for that event.
            if (!this.dragging) {
                this.scrollX -= this.velocity;
            }
            this.scrollGroup.x = this.scrollX;

            // Velocity is measured between successive drag events, not from the press point.
            this.lastPoint.x = this.dragPoint.x;
            this.dragging = true;
            handled = super.touchDragged(x, y, pointer);
        }

        return handled;
    }

    public void onHide() {
    }

    @Override
    public void dispose() {
        // Frees the textures loaded for the pack buttons in buildPackageList.
        for (int i = 0; i < this.textures.size(); i++) {
            ((Texture) this.textures.get(i)).dispose();
        }
    }

    @Override
    public void update(float delta) {
        if (this.animateScale) {
            // Buttons grow as they approach the centre
            for (int i = 0; i < this.packageButtons.size(); i++) {
                // How far the group's x is from the x that centres button i, capped at 200; scale
                // runs from 1.3 at the centre to 1.0 at 200, so a distance of 100 gives 1.15.
                float distance = Math.abs(this.startX - (this.itemWidth + this.itemSpacing) * i - this.scrollGroup.x);
                if (distance > 200.0F) {
                    distance = 200.0F;
                }
                float buttonScale = 1.0F + 0.3F * (1.0F - distance / 200.0F);
                PackItem button = (PackItem) this.packageButtons.get(i);
                button.scaleY = buttonScale;
                button.scaleX = buttonScale;
            }
        }
        super.update(delta);
    }
}
