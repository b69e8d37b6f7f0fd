/*
 * Sets up and runs the play screen for one level. It loads the shop items for the session's pack
 * and level, then either shows an intro or goes straight to setup. With at most six items, setup
 * builds the HUD and a fixed column of creature and producer bubbles; with more, it builds a shop
 * grid. buildHud ends in startLevel. bubbleList, bubbleBgList and priceButtons are kept in step as
 * bubbles are built, added by onBaseItem and removed by sellItem. A touch release past the
 * selector's grid edge asks the selector to place the pending creature and, if it accepts, takes
 * its price in pearls.
 */
package garteto.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import java.util.ArrayList;
import java.util.List;
import garteto.actions.FadeOutAction;
import garteto.actions.MoveAction;
import garteto.actions.ParallelAction;
import garteto.actor.ExternallyBatchedImage;
import garteto.actor.BlendSprite;
import garteto.actor.BubbleActor;
import garteto.actor.Particle;
import garteto.actor.SelectableItem;
import garteto.actor.ToggleItem;
import garteto.scenes.GameScreen;
import garteto.lifecycle.PausableScreen;
import garteto.hud.TriStateButton;
import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.ObjectEntry;
import garteto.model.GroupData;
import garteto.model.LevelPack;
import garteto.model.ObjectSlot;
import garteto.model.PackRegistry;
import garteto.model.ShapeItem;
import garteto.easing.EaseIn;
import garteto.easing.EaseOut;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.graphics.Texture;
import garteto.graphics.TextureFilter;
import garteto.interpolation.SmoothIn;
import garteto.interpolation.SmoothOut;
import garteto.ui.IntroScreen;
import garteto.scene.BaseScreen;
import garteto.ad.TutorialSequence;
import garteto.tween.Timeline;
import garteto.tween.Tween;
import garteto.util.ActorUtils;
import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.ImageActor;
import garteto.widgets.Label;

public class DefenderScreen
  extends BaseEditorScreen
{
  /**
   * This flag is static, so it is shared by every instance. buildShop clears it and startLevel sets
   * it, and the touch handlers act only while it is set.
   */
  static boolean gameActive = false;
  /**
   * checkIntro clears this whenever it shows an intro. Like gameActive, it is static and so shared
   * by every instance.
   */
  static boolean introDone = false;
  /** The scene this stage belongs to: BaseEditorScreen.context, as the GameScreen it is. */
  public final GameScreen game = (GameScreen) context;
  private Label chooseLabel;
  /**
   * Holds the floating price bubble made by showPriceBubble. Each call removes the previous one
   * first, so that method leaves at most one on screen.
   */
  BaseScreen bubbleGroup;
  private Button2 pauseButton;
  private int maxLevel;
  Button2 playButton;
  private Button2 backButton;
  private ImageActor itemBackground;
  private SelectableItem shopItem;
  /**
   * Holds one SelectableItem per shop item, in the order of items. Only buildShop fills it.
   */
  ArrayList shopSelectables;
  private ParticleEffect particleEffect;
  private ImageActor shopContainer;
  public Label priceLabel;
  BaseScreen shopGroup;
  /**
   * Holds the loadout bubbles, their selection frames and their price tags. It is created lazily
   * by whichever of buildDefenders and onBaseItem runs first.
   */
  private BaseScreen levelGroup = null;
  public ArrayList fishList = new ArrayList();
  /**
   * bubbleList and bubbleBgList are parallel lists: index i in both refers to the same bubble and
   * its background image. Every add and remove must therefore touch both lists at the same index.
   */
  ArrayList bubbleList = new ArrayList();
  private ArrayList bubbleBgList = new ArrayList();
  /**
   * Holds the result of the selector's last onEntityTouchDown call in touchUp. When it is true,
   * the drop was accepted and its price was charged.
   */
  boolean dragValid = false;
  PackRegistry gameStats = new PackRegistry();
  /**
   * These give the next grid cell in buildShop. The column runs from 0 to 5 and the row counts
   * down from 0, so rows go downward. They are fields, and buildShop does not reset them.
   */
  private float shopColumn = 0.0F;
  private float shopRow = 0.0F;
  /**
   * Scratch space reused for each region loaded. It still holds "bgCover" only until
   * buildShop or buildHud reassigns it, and buildHud reads it as "bgCover" only on the
   * six-or-fewer path, where buildShop has not run.
   */
  AtlasRegion region = game.context.registry.assets.getAtlas().findRegion("bgCover");
  int counter = 0;
  /**
   * This is the item-count threshold in setup. Up to this many items go straight to the fixed
   * bubble column; more items open the shop.
   */
  private int maxVisibleItems = 6;
  /**
   * These are read during field initialisation, which runs after the super constructor has set the
   * stage size.
   */
  private float screenHeight = getHeight();
  private float screenWidth = getWidth();
  /**
   * sellItem uses this to place the returning image at bubbleBaseY - activeCount * 100, and
   * decrements it there.
   */
  int activeCount = 0;
  private IntroScreen introScreen = null;
  private TutorialSequence tutorial = null;
  boolean busy = false;
  private float shopX = 0.0F;
  private float shopY = 0.0F;
  /**
   * Holds the items picked for this level. onBaseItem derives the new bubble's slot from its size,
   * and sellItem removes the sold item from it.
   */
  public ArrayList loadoutItems;
  /**
   * Holds the price tags of the current bubbles, in the same order as bubbleList. onRefresh walks
   * this list to call tryUnlock on each tag's bubble.
   */
  private ArrayList priceButtons;
  /**
   * Holds the shop items for the session's pack and level, fetched once in the constructor. setup
   * and both builders read it.
   */
  private List items;
  
  /**
   * Order matters here. items, the background and the WaveSelector must exist before checkIntro,
   * because checkIntro may run setup at once, and setup's builders read items while buildHud adds
   * the selector.
   */
  public DefenderScreen(float width, float height, boolean stretch, GameScreen scene)
  {
    super(width, height, stretch, scene);
    game.context.registry.assets.reset();
    loadoutItems = new ArrayList();
    // The background region is cut from the pack's background texture at the origin, with width
    // screenSize[1] and height screenSize[0].
    super.background = new ExternallyBatchedImage("BG", new TextureRegion(game.context.registry.assets.getBackground(game.context.registry.session.getPack()), 0, 0, Constants.screenSize[1], Constants.screenSize[0]));
    addActor(super.background);
    int i = 0;
    while (i < bubbleList.size())
    {
      ((BubbleActor)bubbleList.get(i)).markForRemoval(true);
      ((ImageActor)bubbleBgList.get(i)).markForRemoval(true);
      i += 1;
    }
    bubbleList.clear();
    bubbleBgList.clear();
    priceButtons = new ArrayList();
    int level = game.context.registry.session.getLevel();
    int pack = game.context.registry.session.getPack();
    items = game.context.registry.creatureData.getShopItems(pack, level);
    super.selector = new WaveSelector(game.context.registry.assets.getAtlas(), this);
    checkIntro();
    // The effect is set only after checkIntro, so particleEffect is still null while setup runs on
    // the path without an intro.
    setParticleEffect(new ParticleEffect());
    getParticleEffect().load(AppContext.files.getFile("gfx/particleEffect/splash", FileType.Internal), game.context.registry.assets.getEffectsAtlas());
    game.addRenderable(getParticleEffect());
  }
  
  /**
   * Shows an IntroScreen for the first intro item when the intro atlas has a region named "intro"
   * plus that item's kind, except on pack 1 level 2. In every other case it calls setup directly.
   * When it shows an intro, setup is not called here; the intro gets a LoadOnceListener instead.
   */
  private void checkIntro()
  {
    List introItems = game.context.registry.creatureData.getIntroItems(game.context.registry.session.getPack(), game.context.registry.session.getLevel());
    // The null and empty checks come first, so get(0) is only read on a non-empty list.
    if ((introItems != null) && (introItems.size() != 0) && (game.context.registry.assets.getIntroAtlas().findRegion("intro" + ((ShapeItem)introItems.get(0)).kind) != null) && ((game.context.registry.session.getPack() != 1) || (game.context.registry.session.getLevel() != 2)))
    {
      introDone = false;
      ShapeItem introItem = (ShapeItem)introItems.get(0);
      this.introScreen = new IntroScreen(this, introItem);
      this.introScreen.listener = new LoadOnceListener(this);
      addActor(this.introScreen);
      return;
    }
    setup();
  }
  
  /**
   * Fades out any intro, then chooses the layout by item count. Example: with 6 items the HUD and
   * the fixed bubbles are built at once; with 7, only the shop is built.
   */
  public void setup()
  {
    if (this.introScreen != null) {
      this.introScreen.fadeOut();
    }
    if (items.size() <= maxVisibleItems)
    {
      buildHud();
      buildDefenders();
      return;
    }
    buildShop();
  }
  
  public IntroScreen getIntro()
  {
    return this.introScreen;
  }
  
  public void setIntro(IntroScreen intro)
  {
    this.introScreen = intro;
  }
  
  public static boolean isActive()
  {
    return gameActive;
  }
  
  /**
   * Passes the summed enemy life of the level to setMaxValue. It then resets the saved level of
   * the current pack to 1 when that level is 0 or one past the pack's levelCount.
   */
  private void startLevel()
  {
    gameActive = true;
    // Sum the life of every enemy already reachable, including spawned children
    float totalLife = 0.0F;
    int i = 0;
    while (i < super.selector.level.waves.size())
    {
      GroupData group = (GroupData)super.selector.level.waves.get(i);
      int j = 0;
      while (j < group.slots.size())
      {
        ObjectSlot slot = (ObjectSlot)group.slots.get(j);
        // Only slots whose wave is within the group's waveCount are counted.
        if (slot.wave <= group.waveCount)
        {
          ObjectEntry entry = slot.entry;
          // Example: an entry with totalLife 20 and child_life "5" adds 35 when its kind is 15 and
          // 25 for any other kind. Without child_life, it adds 20.
          float total = totalLife + entry.totalLife;
          // Float.valueOf throws NumberFormatException if child_life is not a number.
          if ((entry.properties != null) && (entry.properties.get("child_life") != null))
          {
            if (entry.kind == 15) {
              totalLife = Float.valueOf(entry.properties.get("child_life")).floatValue() * 3.0F + total;
            } else {
              totalLife = Float.valueOf(entry.properties.get("child_life")).floatValue() + total;
            }
          }
          else {
            totalLife = total;
          }
        }
        j += 1;
      }
      i += 1;
    }
    setMaxValue(totalLife);
    // i is reused here as the pack index. The first check reads the saved level by pack.id, while
    // the second check and the write use i.
    i = game.context.registry.session.getPack();
    LevelPack pack = (LevelPack)game.context.registry.creatureData.gameConfig.packs.get(i);
    // Example: with levelCount 10, a saved level of 11 or 0 becomes 1, and any value from 1 to 10
    // is kept.
    if ((game.context.registry.session.prefs.getLevel(pack.id) == pack.levelCount + 1) || (game.context.registry.session.prefs.getLevel(i) == 0)) {
      game.context.registry.session.prefs.setLevel(i, 1);
    }
  }
  
  /**
   * Builds the shop overlay: a side panel, a container, one tile per shop item laid out six per
   * row, the back and play buttons, and a heading. It sets shopOpen to true in the context.
   */
  public void buildShop()
  {
    BaseScreen shop = new BaseScreen();
    addActor(shop);
    // The whole shop starts transparent, and a 0.2 second tween toward 1.0 is started on it.
    shop.color.a = 0.0F;
    Tween.to(shop, 4, 0.2F).target(1.0F).start(game.context.tweenManager);
    game.context.shopOpen = true;
    gameActive = false;
    super.sidePanelWidth = this.region.packedWidth;
    super.bubbleRegion = game.context.registry.assets.getAtlas().findRegion("fishBubble");
    ImageActor sidePanel = new ImageActor("UiBG", this.region);
    ActorUtils.applyLayout(sidePanel, this.region, 0.0F);
    shop.originX = (getWidth() / 2.0F);
    shop.originY = (getHeight() / 2.0F);
    this.shopContainer = new ImageActor("shopCOntainerBg", game.context.registry.assets.getAtlas().findRegion("shopBg"));
    // The container sits 515 units below the top of the screen and 10 units right of the side
    // panel. shopX and shopY are reused later for the back button and the heading.
    this.shopY = (this.screenHeight - 515.0F);
    this.shopX = (sidePanel.width + 10.0F);
    this.shopContainer.y = this.shopY;
    this.shopContainer.x = this.shopX;
    shop.addActor(this.shopContainer);
    addActor(sidePanel);
    this.shopGroup = new BaseScreen();
    shop.addActor(this.shopGroup);
    this.shopSelectables = new ArrayList();
    int i = 0;
    while (i < items.size())
    {
      Texture itemTexture = game.context.registry.assets.getItemTexture(((BaseItem)items.get(i)).kind);
      TextureRegion itemRegion = new TextureRegion(itemTexture, 0, 0, itemTexture.getWidth(), itemTexture.getHeight());
      this.shopSelectables.add(new SelectableItem("shopItem" + ((BaseItem)items.get(i)).kind, itemRegion, (BaseItem)items.get(i)));
      // shopItem and itemBackground are fields overwritten on each pass, so after the loop they
      // refer to the last item's tile.
      this.shopItem = ((SelectableItem)this.shopSelectables.get(this.shopSelectables.size() - 1));
      this.itemBackground = new ImageActor("shopItemBG" + ((BaseItem)items.get(i)).kind, game.context.registry.assets.getAtlas().findRegion("descImgBg"));
      this.itemBackground.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.itemBackground.touchable = false;
      this.shopItem.setOverlay(this.itemBackground);
      TriStateButton priceTag = new TriStateButton(this);
      priceTag.setSingleImage(new ImageActor("priceBg", game.context.registry.assets.getAtlas().findRegion("priceBg")));
      priceTag.setScale(0.7F);
      // An item that is neither a ShapeItem nor a BlockItem gets a price tag with no value set.
      if ((items.get(i) instanceof ShapeItem)) {
        priceTag.setValue(String.valueOf(((ShapeItem)items.get(i)).price));
      } else if ((items.get(i) instanceof BlockItem)) {
        priceTag.setValue(String.valueOf(((BlockItem)items.get(i)).price));
      }
      this.shopItem.width = 115.0F;
      this.shopItem.height = 115.0F;
      // Negating scaleX mirrors the tile horizontally; sellItem mirrors its returning image the
      // same way.
      this.shopItem.scaleX *= -1.0F;
      // Cells are 144 units apart (115 plus 29). Example: the 8th item (i = 7) lands in column 1
      // of row -1, so x = 144 - 5 = 139, later shifted to 126, and y = -144 + 20 = -124.
      this.shopItem.x = (this.shopColumn * (this.shopItem.width + 29.0F) - 5.0F);
      this.shopItem.y = (this.shopRow * (this.shopItem.height + 29.0F) + 20.0F);
      this.shopItem.setPopup(priceTag);
      this.shopItem.listener = new ShopPickListener(this, shop);
      // After column 5, the next item wraps to column 0 of the row below, which gives six tiles
      // per row.
      if (this.shopColumn == 5.0F)
      {
        this.shopRow -= 1.0F;
        this.shopColumn = 0.0F;
      }
      else
      {
        this.shopColumn += 1.0F;
      }
      // These values are the same on every pass: the group sits 40 units right of the side panel
      // and 290 units above the container's y.
      this.shopGroup.x = (sidePanel.width + 40.0F);
      this.shopGroup.y = (this.shopY + 290.0F);
      this.shopGroup.addActor(this.itemBackground);
      // The background is placed using the width it has before the resize to tile size plus 20
      // below, so the resize must stay after these two lines. The price tag then centres on the
      // resized width.
      this.itemBackground.x = (this.shopItem.x + this.itemBackground.width / 2.0F - this.shopItem.width / 2.0F);
      this.itemBackground.y = (this.shopItem.y + this.itemBackground.height / 2.0F - this.shopItem.height / 2.0F);
      this.itemBackground.width = (this.shopItem.width + 20.0F);
      this.itemBackground.height = (this.shopItem.height + 20.0F);
      priceTag.x = (this.itemBackground.x + this.itemBackground.width / 2.0F - priceTag.width / 2.0F);
      priceTag.y = this.itemBackground.y;
      // The 13-unit shift comes after the background and price tag were placed from the tile's x,
      // so it moves only the item image.
      this.shopItem.x -= 13.0F;
      this.shopGroup.addActor(this.shopItem);
      this.shopGroup.addActor(priceTag);
      i += 1;
    }
    this.region = game.context.registry.assets.getAtlas().findRegion("backBtn");
    this.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    this.backButton = new Button2("backBtn", this.region, game.context.registry.assets.getAtlas().findRegion("backBtnPressed"));
    this.backButton.x = this.shopX;
    // Both buttons are placed relative to shopGroup.height as it stands after all tiles were
    // added.
    this.backButton.y = (this.shopGroup.height + 20.0F);
    this.backButton.listener = new BackButtonListener(this);
    shop.addActor(this.backButton);
    this.region = game.context.registry.assets.getAtlas().findRegion("playBtn");
    this.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    this.playButton = new Button2("freeBtn", this.region, game.context.registry.assets.getAtlas().findRegion("playBtnPressed"));
    ActorUtils.applyLayout(this.playButton, this.region, 50.0F);
    this.playButton.listener = new PlayButtonListener(this, shop);
    // The play button starts dimmed and untouchable. update enables it and restores full colour
    // once bubbleList holds a bubble.
    this.playButton.touchable = false;
    this.playButton.color.set(0.4F, 0.4F, 0.4F, 0.8F);
    shop.addActor(this.playButton);
    this.playButton.y = (this.shopGroup.height + 10.0F);
    this.playButton.x = (this.screenWidth / 2.0F);
    com.badlogic.gdx.graphics.g2d.BitmapFont font = game.context.registry.assets.getFontJanda();
    font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    this.chooseLabel = new Label("asataName", font, "Choose Fish To Defend");
    this.chooseLabel.x = (this.shopContainer.x + this.chooseLabel.width / 2.0F - 60.0F);
    this.chooseLabel.y = (this.shopY + 455.0F);
    shop.addActor(this.chooseLabel);
  }
  
  /**
   * Rebuilds the fixed bubble column from items. Old bubbles are marked for removal and the lists
   * restart, then creatures are added before producers, and onRefresh sets each price tag's state.
   */
  public void buildDefenders()
  {
    if (this.levelGroup == null)
    {
      this.levelGroup = new BaseScreen();
      addActor(this.levelGroup);
    }
    int k = 0;
    while (k < this.bubbleList.size())
    {
      ((BubbleActor)this.bubbleList.get(k)).markForRemoval(true);
      ((ImageActor)this.bubbleBgList.get(k)).markForRemoval(true);
      k += 1;
    }
    this.bubbleList.clear();
    this.bubbleBgList.clear();
    this.priceButtons = new ArrayList();
    // i is the slot counter shared by both passes, while k walks items, so creatures take the top
    // slots and producers follow. Example: items [block, shape, shape] give the shapes slots 0 and
    // 1 and the block slot 2.
    int i = 0;
    k = 0;
    while (k < items.size())
    {
      if ((items.get(k) instanceof ShapeItem))
      {
        ShapeItem creature = (ShapeItem)items.get(k);
        TriStateButton priceTag = new TriStateButton(this);
        priceTag.setStateImages(new ImageActor("priceBg", game.context.registry.assets.getAtlas().findRegion("priceBg")), new ImageActor("priceBgEmpty", game.context.registry.assets.getAtlas().findRegion("priceBgEmpty")), new ImageActor("priceBgEmpty", game.context.registry.assets.getAtlas().findRegion("priceBgLocked")));
        priceTag.setValue(String.valueOf(creature.price));
        AtlasRegion bubbleRegion = game.context.registry.assets.getAtlas().findRegion("fishBubble");
        bubbleRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        ImageActor bubbleImage = new ImageActor("creatureBubble", bubbleRegion);
        bubbleImage.touchable = false;
        ImageActor selectionFrame = new ImageActor("", game.context.registry.assets.getAtlas().findRegion("fishBubbleSelected"));
        BubbleActor bubble = new BubbleActor("def", creature, this, bubbleImage, priceTag);
        ActorUtils.applyLayout(bubbleImage, game.context.registry.assets.getAtlas().findRegion("fishBubble"), bubbleImage, i);
        // The frame is shifted down by one bubble height plus 10 per slot. Example: with height
        // 100, slot 2 sits at -220.
        ActorUtils.applyLayout(selectionFrame, game.context.registry.assets.getAtlas().findRegion("fishBubbleSelected"), 0.0F, -i * (bubbleImage.height + 10.0F));
        priceTag.placeAtRatio(i);
        priceTag.bubble = bubble;
        bubble.x = (bubbleImage.x + bubbleImage.width / 2.0F - bubble.width / 2.0F);
        bubble.y = (bubbleImage.y + bubbleImage.height / 2.0F - bubble.height / 2.0F);
        bubble.tapListener = new PlaceCreatureListener(this);
        bubble.pressListener = new SelectCreatureListener(this);
        // The selection frame, bubble actor and bubble image are added in the same order as in
        // onBaseItem.
        getStage().addToGroup(this.levelGroup, selectionFrame);
        getStage().addToGroup(this.levelGroup, bubble);
        getStage().addToGroup(this.levelGroup, bubbleImage);
        this.bubbleList.add(bubble);
        this.bubbleBgList.add(bubbleImage);
        priceTag.setScale(0.6F);
        this.levelGroup.addActor(priceTag);
        selectionFrame.visible = false;
        bubble.selection = selectionFrame;
        this.priceButtons.add(priceTag);
        i += 1;
      }
      k += 1;
    }
    // The second pass repeats the same steps for BlockItem entries and wires them to the producer
    // listeners.
    k = 0;
    while (k < items.size())
    {
      if ((items.get(k) instanceof BlockItem))
      {
        BlockItem producer = (BlockItem)items.get(k);
        TriStateButton priceTag = new TriStateButton(this);
        priceTag.setStateImages(new ImageActor("priceBg", game.context.registry.assets.getAtlas().findRegion("priceBg")), new ImageActor("priceBgEmpty", game.context.registry.assets.getAtlas().findRegion("priceBgEmpty")), new ImageActor("priceBgEmpty", game.context.registry.assets.getAtlas().findRegion("priceBgLocked")));
        priceTag.setValue(String.valueOf(producer.price));
        ImageActor bubbleImage = new ImageActor("creatureBubble", game.context.registry.assets.getAtlas().findRegion("fishBubble"));
        bubbleImage.touchable = false;
        ImageActor selectionFrame = new ImageActor("", game.context.registry.assets.getAtlas().findRegion("fishBubbleSelected"));
        BubbleActor bubble = new BubbleActor("producer", producer, this, bubbleImage, priceTag);
        ActorUtils.applyLayout(bubbleImage, game.context.registry.assets.getAtlas().findRegion("fishBubble"), bubbleImage, i);
        ActorUtils.applyLayout(selectionFrame, game.context.registry.assets.getAtlas().findRegion("fishBubbleSelected"), 0.0F, -i * (bubbleImage.height + 10.0F));
        priceTag.placeAtRatio(i);
        priceTag.bubble = bubble;
        bubble.x = (bubbleImage.x + bubbleImage.width / 2.0F - bubble.width / 2.0F);
        bubble.y = (bubbleImage.y + bubbleImage.height / 2.0F - bubble.height / 2.0F);
        bubble.tapListener = new PlaceProducerListener(this);
        bubble.pressListener = new SelectProducerListener(this);
        getStage().addToGroup(this.levelGroup, selectionFrame);
        getStage().addToGroup(this.levelGroup, bubble);
        getStage().addToGroup(this.levelGroup, bubbleImage);
        this.bubbleList.add(bubble);
        this.bubbleBgList.add(bubbleImage);
        priceTag.setScale(0.6F);
        this.levelGroup.addActor(priceTag);
        bubble.selection = selectionFrame;
        selectionFrame.visible = false;
        this.priceButtons.add(priceTag);
        i += 1;
      }
      k += 1;
    }
    // onRefresh is called last so that the pearl count and the unlock checks cover the bubbles
    // just created.
    onRefresh();
  }
  
  /**
   * Builds the in-level HUD, resets the player's pearls to the configured start value, and starts
   * the music and the tutorial. It then starts the selector and calls startLevel last. On pack 1,
   * levels 1 and 2, the remove and almanac buttons are hidden and WaveSelector.activate is not
   * called.
   */
  public void buildHud()
  {
    // With more than six items, buildShop has already added the side panel, so this method adds it
    // only on the direct path.
    if (items.size() <= maxVisibleItems)
    {
      super.sidePanelWidth = this.region.packedWidth;
      super.bubbleRegion = game.context.registry.assets.getAtlas().findRegion("fishBubble");
      ImageActor sidePanel = new ImageActor("UiBG", this.region);
      ActorUtils.applyLayout(sidePanel, this.region, 0.0F);
      addActor(sidePanel);
    }
    addActor(super.selector);
    this.region = game.context.registry.assets.getAtlas().findRegion("pearlBg");
    super.pearlBackground = new ImageActor("pearlBg", this.region);
    ActorUtils.applyLayout(super.pearlBackground, this.region, 0.0F);
    addActor(super.pearlBackground);
    this.region = game.context.registry.assets.getAtlas().findRegion("pearlFrame");
    setPearlFrame(new ImageActor("pearlFrame", this.region));
    ActorUtils.applyLayout(getPearlFrame(), this.region, 0.0F);
    addActor(getPearlFrame());
    this.region = game.context.registry.assets.getAtlas().findRegion("pearl");
    setPearlImage(new ImageActor("pearlImage", this.region));
    ActorUtils.applyLayout(getPearlImage(), this.region, 0.0F);
    addActor(getPearlImage());
    this.region = game.context.registry.assets.getAtlas().findRegion("pxpj");
    game.context.registry.assets.setEffectRegion(this.region);
    this.region = game.context.registry.assets.getAtlas().findRegion("star");
    game.context.registry.assets.setStarRegion(this.region);
    Particle.reset();
    // Pearls are reset on every HUD build, before the label exists, so the label's placeholder
    // text is replaced by the start value two lines later.
    game.context.registry.session.getPlayer().pearls = game.context.registry.config.defaults.startPearls;
    setPearlLabel(new Label("pearlLabel", game.context.registry.assets.getNumberFont(), "10"));
    pearlLabel().alignment = 2;
    ActorUtils.applyLayout(pearlLabel(), game.context.registry.assets.getAtlas().findRegion("pearlTextHint"), 0.0F);
    pearlLabel().setText(String.valueOf(game.context.registry.session.getPlayer().pearls));
    addActor(pearlLabel());
    this.region = game.context.registry.assets.getAtlas().findRegion("progressField");
    this.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    super.levelProgress = new ImageActor("levelProgress", this.region);
    ActorUtils.applyLayout(super.levelProgress, this.region, 0.0F);
    addActor(super.levelProgress);
    super.levelProgressLabel = new Label("levelProgressLabel", game.context.registry.assets.getNumberFont(), "100%");
    super.levelProgressLabel.alignment = 2;
    ActorUtils.applyLayout(super.levelProgressLabel, game.context.registry.assets.getAtlas().findRegion("progressTextHint"), 0.0F);
    // progressLabelX keeps the label x that the layout produced.
    super.progressLabelX = super.levelProgressLabel.x;
    addActor(super.levelProgressLabel);
    this.region = game.context.registry.assets.getAtlas().findRegion("pauseBtn");
    this.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    this.pauseButton = new Button2("pauseBtn", this.region, game.context.registry.assets.getAtlas().findRegion("pauseBtnPressed"));
    ActorUtils.applyLayout(this.pauseButton, this.region, 0.0F);
    this.pauseButton.listener = new PauseButtonListener(this);
    addActor(this.pauseButton);
    super.removeDefenderBackground = new BlendSprite("", game.context.registry.assets.getAtlas().findRegion("removeDefenderBtnBg"));
    ActorUtils.applyLayout(super.removeDefenderBackground, game.context.registry.assets.getAtlas().findRegion("removeDefenderBtnBg"), 0.0F);
    super.removeDefenderBackground.setBlendEnabled(false);
    super.removeDefenderBackground.color.a = 0.4F;
    addActor(super.removeDefenderBackground);
    super.almanacBackground = new BlendSprite("", game.context.registry.assets.getAtlas().findRegion("almanacBtnBg"));
    ActorUtils.applyLayout(super.almanacBackground, game.context.registry.assets.getAtlas().findRegion("almanacBtnBg"), 0.0F);
    super.almanacBackground.setBlendEnabled(false);
    super.almanacBackground.color.a = 0.4F;
    addActor(super.almanacBackground);
    this.region = game.context.registry.assets.getAtlas().findRegion("removeDefenderBtn");
    super.removeDefenderButton = new ToggleItem("removeDefenderBtn", this.region, game.context.registry.assets.getAtlas().findRegion("removeDefenderBtnPressed"));
    ActorUtils.applyLayout(super.removeDefenderButton, this.region, 0.0F);
    addActor(super.removeDefenderButton);
    super.removeDefenderButton.clickListener = new RemoveDefenderNoOpListener(this);
    // priceLabel stays null when Constants.showPriceLabel is off.
    if (Constants.showPriceLabel)
    {
      this.priceLabel = new Label("priceLabel", game.context.registry.assets.getFontJanda(), "0");
      this.priceLabel.alignment = 1;
      this.priceLabel.x = (super.removeDefenderButton.x + super.removeDefenderButton.width - 150.0F);
      this.priceLabel.y = (getHeight() - this.priceLabel.height - 8.0F);
      addActor(this.priceLabel);
    }
    this.region = game.context.registry.assets.getAtlas().findRegion("almanacBtn");
    this.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    super.almanacButton = new Button2("freeBtn", this.region, game.context.registry.assets.getAtlas().findRegion("almanacBtnPressed"));
    ActorUtils.applyLayout(super.almanacButton, this.region, 0.0F);
    super.almanacButton.listener = new GameAlmanacListener(this);
    addActor(super.almanacButton);
    // Example: pack 2, level 5 shows "2 - 5".
    String levelText = game.context.registry.session.getPack() + " - " + game.context.registry.session.getLevel();
    super.levelsLabel = new Label("levelsLabel", game.context.registry.assets.getLevelFont(), levelText);
    ActorUtils.applyLayout(super.levelsLabel, game.context.registry.assets.getAtlas().findRegion("levelTextHint"), 0.0F);
    addActor(super.levelsLabel);
    this.maxLevel = game.context.registry.config.defaults.maxLevel;
    game.context.registry.session.getPack();
    PausableScreen music;
    // Pack 1, levels 1 and 2, use menuMusic, and every other level uses gameMusic. It plays only
    // if music is on in prefs and the track was found.
    if ((game.context.registry.session.getPack() == 1) && ((game.context.registry.session.getLevel() == 1) || (game.context.registry.session.getLevel() == 2))) {
      music = game.context.registry.assets.getMusic("menuMusic");
    } else {
      music = game.context.registry.assets.getMusic("gameMusic");
    }
    if ((game.context.registry.session.prefs.isMusicOn()) && (music != null))
    {
      music.setLooping(true);
      music.play();
    }
    // The tutorial is registered as a context listener before "Init" is sent, so it receives that
    // notification. dispose unregisters it.
    this.tutorial = new TutorialSequence(this);
    game.context.addListener(this.tutorial);
    game.context.notifyListeners("Init", this, null);
    super.selector.start();
    // The first tutorial levels hide the remove and almanac buttons
    if ((game.context.registry.session.getPack() == 1) && ((game.context.registry.session.getLevel() == 1) || (game.context.registry.session.getLevel() == 2)))
    {
      super.removeDefenderButton.color.a = 0.0F;
      super.removeDefenderButton.touchable = false;
      super.almanacButton.color.a = 0.0F;
      super.almanacButton.touchable = false;
      super.almanacBackground.visible = false;
      super.removeDefenderBackground.visible = false;
    }
    else
    {
      ((WaveSelector)super.selector).activate();
    }
    startLevel();
  }
  
  /**
   * Shows the player's current pearl count and calls tryUnlock on the bubble of every tag in
   * priceButtons. Call it after pearls change or after bubbles are rebuilt.
   */
  @Override
  public void onRefresh()
  {
    setPearlCount(game.context.registry.session.getPlayer().pearls);
    int i = 0;
    while (i < this.priceButtons.size())
    {
      ((TriStateButton)this.priceButtons.get(i)).bubble.tryUnlock();
      i += 1;
    }
  }
  
  /**
   * Removes the bubble that holds item from the loadout, slides the bubbles below it up
   * one slot and flies a copy of its image back to selectable in the shop. bubbleList
   * must not be empty, because bubbleList.get(0) is read whatever the search finds.
   */
  public void sellItem(BaseItem item, SelectableItem selectable)
  {
    BaseItem bubbleItem = null;
    int i = 0;
    // Finds the first bubble whose creature or producer kind equals item.kind. bubbleItem ends as
    // the item of the last bubble checked.
    for (;;)
    {
      if (i >= bubbleList.size())
      {
        // When no kind matches, i falls back to 0.
        i = 0;
        break;
      }
      if (((BubbleActor)bubbleList.get(i)).getDefinition() != null) {
        bubbleItem = ((BubbleActor)bubbleList.get(i)).getDefinition();
      } else {
        bubbleItem = ((BubbleActor)bubbleList.get(i)).getProducer();
      }
      if (item.kind == bubbleItem.kind) {
        break;
      }
      i += 1;
    }
    BubbleActor firstBubble = (BubbleActor)bubbleList.get(0);
    // Nothing slides when the removed bubble is the last one. slotStep is the spacing of the first
    // two bubbles made positive: with y values 400 and 290 it is 110, so each lower bubble rises
    // by 110.
    if (i < bubbleList.size() - 1)
    {
      // Move every bubble below the removed one up by one slot
      float slotStep = -(((BubbleActor)bubbleList.get(1)).y - firstBubble.y);
      // Walking from the bottom up matters here: each moved bubble copies the start position of
      // the bubble above it before that one is itself moved.
      int k = bubbleList.size() - 1;
      while (k > i)
      {
        BubbleActor movedBubble = (BubbleActor)bubbleList.get(k);
        // Each moved bubble, its image and its price tag slide by slotStep over 0.2 seconds. Short
        // yoyo tweens on the image, to 0.9, 1.1 and then to 1.05, 0.95, run alongside and after.
        Timeline.createSequence().beginParallel().push(Tween.to(movedBubble, 1, 0.2F).targetRelative(0.0F, slotStep).ease(EaseIn.QUAD)).push(Tween.to(movedBubble.imageActor, 1, 0.2F).targetRelative(0.0F, slotStep).ease(EaseOut.QUAD)).push(Tween.to(movedBubble.priceButton, 1, 0.2F).targetRelative(0.0F, slotStep).ease(EaseOut.QUAD)).push(Tween.to(movedBubble.imageActor, 8, 0.1F).target(0.9F, 1.1F).repeatYoyo(1, 0.0F)).end().push(Tween.to(movedBubble.imageActor, 8, 0.1F).target(1.05F, 0.95F).repeatYoyo(1, 0.0F)).start(game.context.tweenManager);
        movedBubble.setStartY(((BubbleActor)bubbleList.get(k - 1)).getStartY());
        movedBubble.setStartX(((BubbleActor)bubbleList.get(k - 1)).getStartX());
        // The selection frame jumps at once instead of being tweened.
        movedBubble.selection.y += slotStep;
        k -= 1;
      }
    }
    BubbleActor removedBubble = (BubbleActor)bubbleList.get(i);
    // The removed bubble's price tag drops 10 units while its tweens target 0, and its image
    // tweens to 1.8, 1.8 and to 0. RemoveSoldBubbleListener is set as the timeline's callback.
    Timeline.createParallel().push(Tween.to(removedBubble.priceButton, 1, 0.1F).targetRelative(0.0F, -10.0F)).push(Tween.to(removedBubble.priceButton, 4, 0.1F).target(0.0F)).push(Tween.to(removedBubble, 4, 0.1F).target(0.0F)).push(Tween.to(removedBubble.imageActor, 8, 0.2F).target(1.8F, 1.8F)).push(Tween.to(removedBubble.imageActor, 4, 0.2F).target(0.0F)).start(game.context.tweenManager).setCallback(new RemoveSoldBubbleListener(this, removedBubble));
    // The bubble is removed by index from both parallel lists and by reference from priceButtons,
    // so all three stay in step.
    bubbleBgList.remove(i);
    bubbleList.remove(i);
    this.priceButtons.remove(removedBubble.priceButton);
    // loadoutItems loses bubbleItem, the item the search loop stopped on.
    loadoutItems.remove(bubbleItem);
    ImageActor flyingImage = new ImageActor("", removedBubble.normalImage);
    flyingImage.x = 0.0F;
    // The returning image starts at the left edge, at a height that drops 100 units for each unit
    // of activeCount.
    flyingImage.y = (super.bubbleBaseY - this.activeCount * 100);
    addActor(flyingImage);
    // The tile's position is relative to shopGroup, so the group's offset is added to reach this
    // screen's coordinates.
    float targetX = selectable.x + shopGroup.x;
    float targetY = selectable.y + shopGroup.y;
    float dx = flyingImage.x - targetX;
    float dy = flyingImage.y - targetY;
    flyingImage.color.a = 0.0F;
    flyingImage.scaleX *= -1.0F;
    // Flight time grows with distance at 0.2 seconds per 500 units. Example: dx 300 and dy 400
    // give 500 units and 0.2 seconds.
    float flightTime = (float)Math.sqrt(dx * dx + dy * dy) / 500.0F * 0.2F;
    Timeline.createSequence().beginParallel().push(Tween.to(flyingImage, 4, 0.2F).target(1.0F)).push(Tween.to(flyingImage, 1, flightTime).target(targetX, targetY)).push(Tween.to(flyingImage, 8, flightTime).targetRelative(0.2F, 0.2F).setCallback(new ItemReturnedListener(this, selectable, flyingImage))).end().start(game.context.tweenManager);
    this.activeCount -= 1;
    selectable.setChecked(false);
    // The play button is disabled after every sale. update turns it back on at its next call if
    // any bubble remains.
    this.playButton.touchable = false;
    this.playButton.color.set(0.4F, 0.4F, 0.4F, 0.8F);
  }
  
  /**
   * Adds one bubble for an item picked in the shop. The item must already be in loadoutItems, because
   * its slot is loadoutItems.size() - 1, so the third pick goes to slot 2.
   */
  @Override
  public void onBaseItem(BaseItem item)
  {
    TriStateButton priceTag = new TriStateButton(this);
    priceTag.setStateImages(new ImageActor("priceBg", game.context.registry.assets.getAtlas().findRegion("priceBg")), new ImageActor("priceBgEmpty", game.context.registry.assets.getAtlas().findRegion("priceBgEmpty")), new ImageActor("priceBgEmpty", game.context.registry.assets.getAtlas().findRegion("priceBgLocked")));
    AtlasRegion bubbleRegion = game.context.registry.assets.getAtlas().findRegion("fishBubble");
    bubbleRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    ImageActor bubbleImage = new ImageActor("creatureBubble", bubbleRegion);
    bubbleImage.touchable = false;
    ImageActor selectionFrame = new ImageActor("", game.context.registry.assets.getAtlas().findRegion("fishBubbleSelected"));
    BubbleActor bubble;
    // Anything that is not a ShapeItem is cast to BlockItem.
    if ((item instanceof ShapeItem))
    {
      ShapeItem creature = (ShapeItem)item;
      priceTag.setValue(String.valueOf(creature.price));
      bubble = new BubbleActor("def" + creature.kind, creature, this, bubbleImage, priceTag);
    }
    else
    {
      BlockItem producer = (BlockItem)item;
      priceTag.setValue(String.valueOf(producer.price));
      bubble = new BubbleActor("producer" + producer.kind, producer, this, bubbleImage, priceTag);
    }
    ActorUtils.applyLayout(bubbleImage, game.context.registry.assets.getAtlas().findRegion("fishBubble"), bubbleImage, loadoutItems.size() - 1);
    ActorUtils.applyLayout(selectionFrame, game.context.registry.assets.getAtlas().findRegion("fishBubbleSelected"), 0.0F, -(loadoutItems.size() - 1) * (bubbleImage.height + 10.0F));
    priceTag.placeAtRatio(loadoutItems.size() - 1);
    priceTag.bubble = bubble;
    bubble.x = (bubbleImage.x + bubbleImage.width / 2.0F - bubble.width / 2.0F);
    bubble.y = (bubbleImage.y + bubbleImage.height / 2.0F - bubble.height / 2.0F);
    // Bubbles added here use CreatureDropListener and CreatureSelectListener, unlike the bubbles
    // built by buildDefenders.
    bubble.tapListener = new CreatureDropListener(this, item);
    bubble.pressListener = new CreatureSelectListener(this);
    if (this.levelGroup == null)
    {
      this.levelGroup = new BaseScreen();
      addActor(this.levelGroup);
    }
    getStage().addToGroup(this.levelGroup, selectionFrame);
    getStage().addToGroup(this.levelGroup, bubble);
    getStage().addToGroup(this.levelGroup, bubbleImage);
    this.bubbleList.add(bubble);
    this.bubbleBgList.add(bubbleImage);
    priceTag.setScale(0.6F);
    this.levelGroup.addActor(priceTag);
    selectionFrame.visible = false;
    bubble.selection = selectionFrame;
    this.priceButtons.add(priceTag);
    // Unlike in buildDefenders, the frame, price tag and image of these bubbles take no touches.
    bubble.selection.touchable = false;
    bubble.priceButton.touchable = false;
    bubble.imageActor.touchable = false;
  }
  
  /**
   * Selecting a bubble hides every frame in bubbleList before showing its own, so only that bubble
   * stays marked. Toggling an already marked bubble hides its frame and clears the pending
   * creature.
   */
  void toggleSelection(BubbleActor bubble)
  {
    if (!bubble.selection.visible)
    {
      int i = 0;
      while (i < this.bubbleList.size())
      {
        ((BubbleActor)this.bubbleList.get(i)).selection.visible = false;
        i += 1;
      }
      bubble.selection.visible = true;
      return;
    }
    setPendingCreature(null);
    bubble.selection.visible = false;
  }
  
  /**
   * Shows text in a small bubble centred on x at height y, which moves to 150 units higher over 3
   * seconds while fading out over 2. Any earlier bubble is cleared and removed first, and
   * RemovePriceBubbleListener is set as the completion listener.
   */
  void showPriceBubble(float x, float y, String text)
  {
    if (this.bubbleGroup != null)
    {
      this.bubbleGroup.clear();
      removeActor(this.bubbleGroup);
      this.bubbleGroup = null;
    }
    this.bubbleGroup = new BaseScreen();
    ImageActor bubbleImage = new ImageActor("bubble", game.context.registry.assets.getAtlas().findRegion("fishBubble"));
    bubbleImage.originY = 0.0F;
    bubbleImage.originX = 0.0F;
    // With both origins at 0, the image scales to 0.6 about its lower-left corner.
    bubbleImage.scaleY = 0.6F;
    bubbleImage.scaleX = 0.6F;
    bubbleImage.region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    com.badlogic.gdx.graphics.g2d.BitmapFont font = game.context.registry.assets.getFontJandaSmall();
    Label priceText = new Label("priceLabel", font, text);
    priceText.alignment = 2;
    priceText.scaleY = 0.7F;
    priceText.scaleX = 0.7F;
    priceText.x = 4.0F;
    priceText.y = 10.0F;
    this.bubbleGroup.addActor(priceText);
    this.bubbleGroup.addActor(bubbleImage);
    // The bubble is centred on x using the group width at this point.
    float left = x - this.bubbleGroup.width / 2.0F;
    this.bubbleGroup.x = left;
    this.bubbleGroup.y = y;
    addActor(this.bubbleGroup);
    ParallelAction riseAndFade = ParallelAction.obtain(MoveAction.obtain(left, 150.0F + y, 3.0F).setInterpolator(SmoothOut.obtain()).setInterpolator(SmoothIn.obtain()), FadeOutAction.obtain(2.0F).setInterpolator(SmoothOut.obtain()));
    riseAndFade.setCompletionListener(new RemovePriceBubbleListener(this));
    this.bubbleGroup.addAction(riseAndFade);
  }
  
  /**
   * Only pointer 0 is handled. While gameActive is set and a bubble is being dragged, the touch
   * returns false without reaching the base class; otherwise the base class handles it.
   */
  @Override
  public boolean touchDown(int x, int y, int pointer, int button)
  {
    return pointer != 0 ? false : (gameActive) && (super.draggedBubble != null) ? false : super.touchDown(x, y, pointer, button);
  }
  
  /**
   * For pointer 0 while the level runs, this ends any drag, then tries to place the pending
   * creature at the release point and charges its price if the selector accepts it. The base class
   * sees every pointer 0 release, whether or not the level is active.
   */
  @Override
  public boolean touchUp(int x, int y, int pointer, int button)
  {
    boolean handled;
    if (pointer != 0)
    {
      handled = false;
    }
    else
    {
      if (gameActive)
      {
        // The dragged bubble and its image are taken off the screen and dragging ends, whether or
        // not a drop follows.
        if ((super.draggedBubble != null) && (super.draggedBubble.touchId == pointer))
        {
          toStageCoordinates(x, y, super.touchPosition);
          super.draggedBubble.touchable = false;
          removeActor(super.draggedBubble.imageActor);
          removeActor(super.draggedBubble);
          super.draggedBubble = null;
          super.dragging = false;
        }
        if ((getPendingCreature() != null) && (!super.dropLocked))
        {
          toStageCoordinates(x, y, super.touchPosition);
          // The drop counts only if the touch x minus a third of the first bubble's width reaches
          // the grid. Example: width 90 and grid.x 200 need x of at least 230. This reads
          // bubbleList.get(0), so at least one bubble must exist.
          if (super.touchPosition.x - ((BubbleActor)bubbleList.get(0)).width / 3.0F >= super.selector.grid.x)
          {
            int price;
            if (getPendingCreature().getDefinition() != null)
            {
              this.dragValid = super.selector.onEntityTouchDown(getPendingCreature().getDefinition(), super.touchPosition.x, super.touchPosition.y);
              price = getPendingCreature().getDefinition().price;
            }
            else
            {
              this.dragValid = super.selector.onEntityTouchDown(getPendingCreature().getProducer(), super.touchPosition.x, super.touchPosition.y);
              price = getPendingCreature().getProducer().price;
            }
            // On success, the price is shown as a negative number at the drop point and taken from
            // pearls. onRefresh then checks the price tags against the new balance.
            if (this.dragValid)
            {
              showPriceBubble(super.touchPosition.x, super.touchPosition.y, String.valueOf(-price));
              game.context.registry.session.getPlayer().pearls -= price;
              onRefresh();
              if (super.hint != null) {
                super.hint.dismiss();
              }
            }
          }
        }
        // This runs on every active release, whether or not anything was placed.
        setPaused(false);
      }
      handled = super.touchUp(x, y, pointer, button);
    }
    return handled;
  }
  
  /**
   * While the level runs, this moves the bubble dragged by pointer 0 and highlights the grid under
   * it. The base class is called for every pointer 0 drag.
   */
  @Override
  public boolean touchDragged(int x, int y, int pointer)
  {
    boolean handled;
    if (pointer != 0)
    {
      handled = false;
    }
    else
    {
      if (gameActive)
      {
        toStageCoordinates(x, y, super.touchPosition);
        if ((super.draggedBubble != null) && (super.draggedBubble.touchId == pointer))
        {
          // The bubble image is laid out again from the fishBubble region on each move.
          ActorUtils.applyLayout(super.draggedBubble.imageActor, game.context.registry.assets.getAtlas().findRegion("fishBubble"));
          // On the first move, the bubble and its image are added to this screen again, made
          // visible and touchable, and shown pressed.
          if (!super.dragging)
          {
            super.draggedBubble.touchable = true;
            super.draggedBubble.imageActor.color.a = 1.0F;
            super.draggedBubble.setPressed(true);
            addActor(super.draggedBubble.imageActor);
            addActor(super.draggedBubble);
            super.dragging = true;
          }
          if (super.touchPosition.x >= super.selector.grid.x)
          {
            // Only a definition can be twoCell, so producers always pass false.
            boolean large = (super.draggedBubble.getDefinition() != null) && (super.draggedBubble.getDefinition().twoCell);
            super.selector.highlight(super.touchPosition.x, super.touchPosition.y, large);
          }
          else
          {
            super.selector.clearHighlight();
          }
          super.draggedBubble.setPosition(super.touchPosition.x, super.touchPosition.y);
        }
      }
      handled = super.touchDragged(x, y, pointer);
    }
    return handled;
  }
  
  /**
   * Enables the play button and restores its full colour once the loadout has any bubble. It does
   * nothing while playButton is null, which is the case on the path that skips buildShop.
   */
  @Override
  public void update(float delta)
  {
    if ((this.playButton != null) && (bubbleList != null) && (bubbleList.size() > 0) && (!this.playButton.touchable))
    {
      this.playButton.touchable = true;
      this.playButton.color.set(1.0F, 1.0F, 1.0F, 1.0F);
    }
    super.update(delta);
  }
  
  /**
   * Returns the field itself, so a caller that changes it must also keep bubbleBgList and
   * priceButtons in step.
   */
  public ArrayList getBubbles()
  {
    return this.bubbleList;
  }
  
  /**
   * Disposes the selector, finishes the tutorial and removes it from the context listeners, and
   * stops the music, then calls the base dispose.
   */
  @Override
  public void dispose()
  {
    if (super.selector != null) {
      super.selector.dispose();
    }
    if (this.tutorial != null)
    {
      this.tutorial.onFinish();
      game.context.removeListener(this.tutorial);
      this.tutorial = null;
    }
    // buildHud started menuMusic or gameMusic: whichever of them is loaded is stopped.
    for (String track : new String[] { "gameMusic", "menuMusic" })
    {
      PausableScreen music = game.context.registry.assets.peekMusic(track);
      if (music != null) {
        music.stop();
      }
    }
    super.dispose();
  }
  
  /**
   * The constructor sets this to the loaded splash effect, which it also registers with the game.
   */
  public void setParticleEffect(ParticleEffect effect)
  {
    this.particleEffect = effect;
  }
  
  public ParticleEffect getParticleEffect()
  {
    return this.particleEffect;
  }
}
