/*
 * Floating item bubble for an editor screen, paired with an ImageActor that moves and scales with
 * it. Each update makes it bob around its first position, grows it back in over a cooldown after
 * reset, then lets tryUnlock dim it when it is busy or when the player's pearls are below the
 * price on its TriStateButton. touchDown either starts yoyo tweens on the pearl display when the
 * item cannot be paid for, or toggles the bubble and registers it with the screen as dragged and
 * pending while pausing the game. touchUp releases focus and calls tapListener for an available
 * bubble.
 */
package garteto.actor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import garteto.widgets.ImageActor;
import garteto.graphics.Texture;
import garteto.graphics.TextureFilter;
import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.ShapeItem;
import garteto.scene.Actor;
import garteto.screens.BaseEditorScreen;
import garteto.screens.DefenderScreen;
import garteto.tween.Tween;
import garteto.hud.TriStateButton;

public class BubbleActor extends Actor
{
  public TextureRegion selectedImage;
  public TextureRegion normalImage;
  public ImageActor imageActor;
  public boolean toggled;
  public int touchId;
  protected boolean pressed;
  /**
   * velocityX/Y are added to the position each update, speedX/Y are the accelerations whose sign
   * flips at the bounce limits, and maxVelocityX/Y cap the velocities.
   */
  private float velocityY;
  private float velocityX;
  private float speedY;
  private float speedX;
  private float maxVelocityY;
  private float maxVelocityX;
  /**
   * The anchor of the bobbing motion; 0 counts as unset, and update then takes the current
   * position.
   */
  private float startX;
  private float startY;
  /**
   * Horizontal drift is bounded by bounceRange around startX and vertical drift by three times it;
   * the random value lies in [2, 6).
   */
  private float bounceRange;
  private float elapsed;
  /**
   * Set by tryUnlock and reset to mean unavailable (busy or unaffordable), not picked by the user.
   */
  private boolean selected;
  /**
   * Multiplied into the bubble's scale by setScale; the image actor gets the plain factor.
   */
  private float baseScale;
  private float selectedAlpha;
  private String layerName;
  /**
   * True from reset until the grow-in in update has run its full duration.
   */
  private Boolean busy;
  public float touchX;
  public float touchY;
  BaseEditorScreen game;
  public TextureAtlas atlas;
  public ImageActor selection;
  private BlockItem producer;
  private float duration;
  public LayerListener tapListener;
  public ItemCallback pressListener;
  public TriStateButton priceButton;
  private ShapeItem definition;
  private String name;

  public BubbleActor(BaseItem item, BaseEditorScreen screen, ImageActor image, TriStateButton priceButton)
  {
    this.selectedImage = null;
    this.normalImage = null;
    this.velocityY = 0.0F;
    this.velocityX = 0.0F;
    this.speedY = 0.06F;
    this.speedX = 0.04F;
    // Random caps and bounce range make bubbles move out of step; maxVelocityY lies in [0.1, 0.2)
    // and maxVelocityX in [0.15, 0.23).
    this.maxVelocityY = (0.1F + MathUtils.random() * 0.1F);
    this.maxVelocityX = (0.15F + MathUtils.random() * 0.08F);
    this.startX = 0.0F;
    this.startY = 0.0F;
    this.bounceRange = (2.0F + MathUtils.random() * 4.0F);
    this.elapsed = 0.0F;
    this.selected = false;
    this.baseScale = 0.6F;
    this.selectedAlpha = 0.7F;
    this.layerName = "layer";
    this.busy = Boolean.valueOf(false);
    this.toggled = false;
    this.touchId = 0;
    this.pressed = false;
    this.game = screen;
    this.imageActor = image;
    this.priceButton = priceButton;
    // Both images start as the same region of the item kind's texture; duration stays 0 in this
    // constructor, so without one of the named constructors there is no grow-in.
    Texture texture = screen.context.context.registry.assets.getItemTexture(item.kind);
    texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
    this.selectedImage = new TextureRegion(texture);
    this.normalImage = this.selectedImage;
    // The size comes from the region and the origin is its centre, which is where scaling and
    // rotation in draw pivot.
    this.width = this.normalImage.getRegionWidth();
    this.height = this.normalImage.getRegionHeight();
    this.originX = (this.width / 2.0F);
    this.originY = (this.height / 2.0F);
    this.scaleX = (this.scaleY = this.baseScale);
    // Needs imageActor, which is why it is assigned above; it leaves the bubble at baseScale and
    // sets the image actor's scale to 1.
    setScale(1.0F);
  }

  /**
   * Producer variant: the grow-in time in act comes from the producer's createCooldown.
   */
  public BubbleActor(String name, BlockItem producer, BaseEditorScreen screen, ImageActor image, TriStateButton priceButton)
  {
    this(producer, screen, image, priceButton);
    this.producer = producer;
    this.name = name;
    this.duration = producer.createCooldown;
  }

  /**
   * Definition variant: the grow-in time in act comes from the defender's createCooldown.
   */
  public BubbleActor(String name, ShapeItem definition, BaseEditorScreen screen, ImageActor image, TriStateButton priceButton)
  {
    this(definition, screen, image, priceButton);
    this.definition = definition;
    this.name = name;
    this.duration = this.definition.createCooldown;
  }

  public BlockItem getProducer()
  {
    return this.producer;
  }

  public ShapeItem getDefinition()
  {
    return this.definition;
  }

  @Override
  public void update(float delta)
  {
    // While pressed, motion, grow-in and tryUnlock are all skipped.
    super.update(delta);
    if (this.pressed)
      return;
    // Exactly 0 on either axis counts as unset, so a bubble sitting at x or y 0 takes its current
    // position as the anchor again.
    if ((getStartX() == 0.0F) || (getStartY() == 0.0F))
    {
      setStartX(this.x);
      setStartY(this.y);
    }
    // With bounceRange 4, once y is more than 12 below startY, speedY turns positive and pulls the
    // bubble back up; more than 12 above, it turns negative.
    if (getStartY() - this.y > 3.0F * this.bounceRange)
      this.speedY = (Math.abs(this.speedY) * 1.0F);
    if (this.y - getStartY() > 3.0F * this.bounceRange)
      this.speedY = (-1.0F * Math.abs(this.speedY));
    // Velocity is clamped before speed is added, so it can exceed the cap by one step; e.g.
    // maxVelocityY 0.15 plus speedY 0.06 moves 0.21 in that update.
    if (this.velocityY > this.maxVelocityY)
      this.velocityY = this.maxVelocityY;
    if (this.velocityY < -this.maxVelocityY)
      this.velocityY = (-this.maxVelocityY);
    this.velocityY += this.speedY;
    this.y += this.velocityY;
    // The image moves by the velocity before this update's speedY was added, so it trails the
    // bubble by one acceleration step.
    this.imageActor.y += (this.velocityY - this.speedY);
    if (getStartX() - this.x > this.bounceRange)
      this.speedX = (Math.abs(this.speedX) * 1.0F);
    if (this.x - getStartX() > this.bounceRange)
      this.speedX = (-1.0F * Math.abs(this.speedX));
    if (this.velocityX > this.maxVelocityX)
      this.velocityX = this.maxVelocityX;
    if (this.velocityX < -this.maxVelocityX)
      this.velocityX = (-this.maxVelocityX);
    this.velocityX += this.speedX;
    this.x += this.velocityX;
    // The image takes velocityX minus five times speedX; e.g. velocityX 0.1 and speedX 0.04 move
    // the bubble 0.1 and the image 0.1 - 0.2 = -0.1.
    this.imageActor.x += (this.velocityX - 5.0F * this.speedX);
    // Grow-in: with duration 2 and elapsed 0.5 the scale is 0.25, i.e. 0.15 on the bubble and 0.25
    // on the image; the return skips tryUnlock until the cooldown ends.
    if ((this.elapsed < this.duration) && (getBusy().booleanValue()))
    {
      this.elapsed += delta;
      if (this.elapsed > this.duration)
        this.elapsed = this.duration;
      float progress = this.elapsed / this.duration;
      setScale(progress > 1.0F ? 1.0F : progress);
      return;
    }
    // Reached on every unpressed update once grow-in is over or the bubble is not busy, so
    // tryUnlock rechecks the pearl count each frame.
    setBusy(Boolean.valueOf(false));
    this.elapsed = 0.0F;
    tryUnlock();
  }

  public void tryUnlock()
  {
    // Outside the DefenderScreen the price button only goes to its first state and the bubble's
    // look is unchanged.
    if (!DefenderScreen.isActive())
    {
      this.priceButton.setFirstActive();
      return;
    }
    // Busy or unaffordable: third button state, bubble and image dimmed to selectedAlpha,
    // selection hidden; touchable stays true so touchDown can still respond.
    if ((getBusy().booleanValue()) || (this.priceButton.getValue() > this.game.context.context.registry.session.getPlayer().pearls))
    {
      this.priceButton.setThirdActive();
      setSelected(true);
      this.touchable = true;
      this.imageActor.color.a = this.selectedAlpha;
      this.color.a = this.selectedAlpha;
      this.selection.visible = false;
    }
    else
    {
      // selection is not assigned in this class, so the owner must set it before tryUnlock runs on
      // the DefenderScreen; a visible selection registers this bubble again as the pending
      // creature.
      this.touchable = true;
      this.priceButton.setFirstActive();
      setSelected(false);
      this.imageActor.color.a = 1.0F;
      this.color.a = 1.0F;
      if (this.selection.visible)
        this.game.setPendingCreature(this);
    }
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha)
  {
    TextureRegion region;
    if (this.toggled)
      region = this.selectedImage;
    else
      region = this.normalImage;
    // The bubble's own alpha is multiplied by the parent's.
    batch.setColor(this.color.r, this.color.g, this.color.b, parentAlpha * this.color.a);
    if (region.getTexture() != null)
    {
      // At scale 1 with no rotation the plain draw call is used; otherwise the region scales and
      // rotates about originX/originY.
      if ((this.scaleX == 1.0F) && (this.scaleY == 1.0F) && (this.rotation == 0.0F))
        batch.draw(region, this.x, this.y, this.width, this.height);
      else
        batch.draw(region, this.x, this.y, this.originX, this.originY, this.width, this.height, this.scaleX, this.scaleY, this.rotation);
    }
  }

  @Override
  public boolean touchDragged(float x, float y, int pointer)
  {
    // Drags are not consumed here.
    return false;
  }

  @Override
  public boolean touchDown(float x, float y, int pointer)
  {
    // Touches outside the bounds, or a second touch while one is down, are refused; pointer is
    // stored so touchUp answers only that touch.
    if ((hit(x, y) == null) || (this.pressed))
      return false;
    this.pressed = true;
    this.touchId = pointer;
    if (!DefenderScreen.isActive())
      return true;
    if (isSelected())
    {
      if (this.priceButton.getValue() > this.game.context.context.registry.session.getPlayer().pearls)
      {
        // Running tweens on the pearl display and image are killed and their colours restored
        // before new ones start, so repeated taps restart rather than stack; containsTarget is
        // tested on the frame only.
        if (this.game.context.context.tweenManager.containsTarget(this.game.getPearlFrame()))
        {
          this.game.context.context.tweenManager.killTarget(this.game.getPearlImage());
          this.game.context.context.tweenManager.killTarget(this.game.pearlLabel());
          this.game.context.context.tweenManager.killTarget(this.game.getPearlFrame());
          this.game.context.context.tweenManager.killTarget(this.imageActor);
          this.game.getPearlImage().color.set(1.0F, 1.0F, 1.0F, 1.0F);
          this.game.pearlLabel().color.set(1.0F, 1.0F, 1.0F, 1.0F);
          this.game.getPearlFrame().color.set(1.0F, 1.0F, 1.0F, 1.0F);
          this.imageActor.color.set(1.0F, 1.0F, 1.0F, this.selectedAlpha);
        }
        // Each of the four tweens lasts 0.15 s and repeats seven times as a yoyo.
        Tween.to(this.game.getPearlImage(), 5, 0.15F).target(0.8F, 0.0F, 0.0F).repeatYoyo(7, 0.0F).start(this.game.context.context.tweenManager);
        Tween.to(this.game.pearlLabel(), 5, 0.15F).target(0.8F, 0.0F, 0.0F).repeatYoyo(7, 0.0F).start(this.game.context.context.tweenManager);
        Tween.to(this.game.getPearlFrame(), 5, 0.15F).target(0.8F, 0.0F, 0.0F).repeatYoyo(7, 0.0F).start(this.game.context.context.tweenManager);
        Tween.to(this.imageActor, 5, 0.15F).target(0.8F, 0.0F, 0.0F).repeatYoyo(7, 0.0F).start(this.game.context.context.tweenManager);
      }
      return true;
    }
    // A busy bubble takes the touch without toggling.
    if (getBusy().booleanValue())
      return true;
    // The bubble is handed to the screen as dragged and pending, the game is paused, and stage
    // focus is taken for this pointer.
    this.toggled = (!this.toggled);
    this.game.setDraggedBubble(this);
    this.game.setPendingCreature(this);
    this.game.setPaused(true);
    this.stage.setFocus(this, pointer);
    if (this.pressListener != null)
      this.pressListener.onSelect(this);
    return true;
  }

  @Override
  public boolean touchUp(float x, float y, int pointer)
  {
    // Only the pointer that began the press ends it; other pointers return false.
    if ((this.pressed) && (this.touchId == pointer))
    {
      this.pressed = false;
      this.stage.setFocus(null, pointer);
      if (!DefenderScreen.isActive())
      {
        if ((this.tapListener != null) && (!isSelected()) && (!getBusy().booleanValue()))
          this.tapListener.onLayer(this);
        return true;
      }
      this.touchX = x;
      this.touchY = y;
      // tapListener fires only for a bubble that is neither selected nor busy, as in the branch
      // above; on the DefenderScreen the touch position is saved first.
      if ((this.tapListener != null) && (!isSelected()) && (!getBusy().booleanValue()))
        this.tapListener.onLayer(this);
      if (!isSelected())
        this.imageActor.color.a = 1.0F;
      return true;
    }
    return false;
  }

  /**
   * Starts a new cooldown: scale 0, not touchable, busy and unavailable, the screen's dragged and
   * pending bubbles cleared and the game unpaused; update then grows it back over duration.
   */
  public void reset()
  {
    setScale(0.0F);
    this.touchable = false;
    setBusy(Boolean.valueOf(true));
    setSelected(true);
    this.game.setDraggedBubble(null);
    this.game.setPendingCreature(null);
    this.game.setPaused(false);
    // busy is now true, so this call takes the dimmed branch on the DefenderScreen.
    tryUnlock();
  }

  /**
   * The copy gets a new image actor from the same region and shares atlas and priceButton. If a
   * definition is set, it takes precedence over the producer.
   */
  public BubbleActor createCopy()
  {
    ImageActor image = new ImageActor("tempbubble", this.imageActor.region);
    BubbleActor copy;
    if (this.definition != null)
      copy = new BubbleActor("def", this.definition, this.game, image, this.priceButton);
    else
      copy = new BubbleActor("producer", this.producer, this.game, image, this.priceButton);
    copy.atlas = this.atlas;
    // The copy starts at scale 2, giving the bubble 2 * 0.6 = 1.2 and the image 2.
    copy.setScale(2.0F);
    return copy;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public boolean isSelected()
  {
    return this.selected;
  }

  public void setPressed(boolean pressed)
  {
    this.pressed = pressed;
  }

  /**
   * E.g. scale 0.5 gives the bubble 0.3 and the image 0.5.
   */
  public void setScale(float scale)
  {
    this.scaleX = (this.scaleY = scale * this.baseScale);
    this.imageActor.scaleY = scale;
    this.imageActor.scaleX = scale;
  }

  /**
   * x and y are a centre point; each actor is offset by half its own size so both stay centred on
   * it.
   */
  public void setPosition(float x, float y)
  {
    this.imageActor.x = (x - this.imageActor.width / 2.0F);
    this.imageActor.y = (y - this.imageActor.height / 2.0F);
    this.x = (x - this.width / 2.0F);
    this.y = (y - this.height / 2.0F);
  }

  public Boolean getBusy()
  {
    return this.busy;
  }

  public void setBusy(Boolean busy)
  {
    this.busy = busy;
  }

  public void setStartX(float startX)
  {
    this.startX = startX;
  }

  public float getStartX()
  {
    return this.startX;
  }

  public void setStartY(float startY)
  {
    this.startY = startY;
  }

  public float getStartY()
  {
    return this.startY;
  }

  @Override
  public Actor hit(float x, float y)
  {
    // Uses local coordinates and the unscaled size; points on the edges miss.
    if ((x > 0.0F) && (y > 0.0F) && (x < this.width) && (y < this.height))
      return this;
    return null;
  }
}
