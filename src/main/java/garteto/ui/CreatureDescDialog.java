/*
 * A full-screen dialog lets the player pick attackers or defenders, browse them in a grid, and
 * view one creature's name, description, image and ranked stats. The constructor opens on the two
 * selector panels. A selector click calls loadCreatures, which inflates one grid view per
 * creature, shows the first creature and swaps to the description view. CreatureGridAdapter binds
 * those views to creatures by position and calls showCreature back on each tap. showCreature turns
 * raw numbers into rank words and colours by creature type, or blanks them behind a lock panel.
 */
package garteto.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldetor.android.view.CreatureItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jhtosru.shr.jrt.R;

import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.ObjectEntry;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;
import garteto.util.FontFactory;

/**
 * Implementing OnClickListener lets the constructor register the dialog itself on the attacker,
 * defender, close and back buttons.
 */
public class CreatureDescDialog extends Dialog implements View.OnClickListener
{
    private Button attackerButton;
    private Button backButton;
    ImageView bigImage;
    /**
     * This is the grid item tapped last. Only CreatureGridAdapter.onClick sets it, so it stays
     * null until the first tap.
     */
    CreatureItem chosen;
    Context context;
    /**
     * Holds defenders followed by producers and is rebuilt only when defenders are loaded. The
     * grid adapter indexes it by position for chosen items, so its order must match the order of
     * the grid views.
     */
    List creatures;
    private Button defenderButton;
    private TextView descriptionText;
    public BaseItem creature = null;
    private CreatureGridAdapter gridAdapter;
    /**
     * Gives access to the creature registry and session through gameData.context.context, and to
     * the context whose hide() runs when the dialog closes.
     */
    BaseEditorScreen gameData;
    private GridView gridView;
    /**
     * Colour used for Medium ranks and for the tint over locked creature images.
     * CreatureGridAdapter reads it as well.
     */
    int highlightColor;
    /**
     * Holds the pre-inflated CreatureItem views, one per creature, in the same order as the list
     * the adapter reads creatures from.
     */
    private ArrayList items;
    private TextView lifeLabel;
    private TextView lifeValue;
    private TextView lockedText;
    private TextView nameTitle;
    private TextView powerLabel;
    private TextView powerValue;
    private TextView selectCreatures;
    private TextView speedLabel;
    private TextView speedValue;
    LinearLayout view;
    RelativeLayout rightSide;
    LinearLayout creaturesList;
    private Button closeButton;
    
    public CreatureDescDialog(final Context context, final BaseEditorScreen gameData) {
        super(context, R.style.Theme_Transparent);
        this.highlightColor = -11959908;
        // Removes the title bar, and FLAG_FULLSCREEN makes the window fullscreen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ColorDrawable takes a packed ARGB int, which here colours the window behind the layout.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(1996488704));
        // requestWindowFeature must run before setContentView, or Android throws. Every
        // findViewById below also needs this layout to be set first.
        this.setContentView(R.layout.creatures_desc_dialog);
        this.context = context;
        this.gameData = gameData;
        this.descriptionText = (TextView)this.findViewById(R.id.description);
        this.lockedText = (TextView)this.findViewById(R.id.lockedText);
        this.nameTitle = (TextView)this.findViewById(R.id.rightTitle);
        this.selectCreatures = (TextView)this.findViewById(R.id.leftTitle);
        this.attackerButton = (Button)this.findViewById(R.id.attackerId);
        this.defenderButton = (Button)this.findViewById(R.id.defenderId);
        this.closeButton = (Button)this.findViewById(R.id.btnCreaturesDescClose);
        this.backButton = (Button)this.findViewById(R.id.btnBack);
        this.creaturesList = (LinearLayout)this.findViewById(R.id.creaturesSwitcherId);
        this.rightSide = (RelativeLayout)this.findViewById(R.id.rightSide);
        this.view = (LinearLayout)this.findViewById(R.id.mainDescView);
        this.gridView = (GridView)this.findViewById(R.id.gridview);
        // The dialog is the only listener for these buttons, and onClick tells them apart by view
        // id.
        this.attackerButton.setOnClickListener(this);
        this.defenderButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // The dialog opens on the attacker and defender choice panels, with the description view
        // hidden.
        this.showSelectors();
        this.lockedText.setTypeface(FontFactory.buttonFont(context));
        this.nameTitle.setTypeface(FontFactory.valueFont(context));
        this.selectCreatures.setTypeface(FontFactory.valueFont(context));
        this.descriptionText.setTypeface(FontFactory.descriptionFont(context));
        this.backButton.setTypeface(FontFactory.buttonFont(context));
        this.closeButton.setTypeface(FontFactory.buttonFont(context));
        ((TextView)this.findViewById(R.id.lifeText)).setTypeface(FontFactory.labelFont(context));
        ((TextView)this.findViewById(R.id.speedText)).setTypeface(FontFactory.labelFont(context));
        ((TextView)this.findViewById(R.id.powerText)).setTypeface(FontFactory.labelFont(context));
        ((TextView)this.findViewById(R.id.lifeTextData)).setTypeface(FontFactory.valueFont(context));
        ((TextView)this.findViewById(R.id.speedTextData)).setTypeface(FontFactory.valueFont(context));
        ((TextView)this.findViewById(R.id.powerTextData)).setTypeface(FontFactory.valueFont(context));
        ((TextView)this.findViewById(R.id.attackersBtnText)).setTypeface(FontFactory.valueFont(context));
        ((TextView)this.findViewById(R.id.defendersBtnText)).setTypeface(FontFactory.valueFont(context));
        // These are the label and value views that got their fonts above. They are cached because
        // showCreature, clearStats and setStatLabels write to them on every selection.
        this.lifeLabel = (TextView)this.findViewById(R.id.lifeText);
        this.lifeValue = (TextView)this.findViewById(R.id.lifeTextData);
        this.speedLabel = (TextView)this.findViewById(R.id.speedText);
        this.powerLabel = (TextView)this.findViewById(R.id.powerText);
        this.powerValue = (TextView)this.findViewById(R.id.powerTextData);
        this.speedValue = (TextView)this.findViewById(R.id.speedTextData);
        // bigImage must be found here, before any call to loadCreatures, because loadCreatures
        // sets its tint.
        this.bigImage = (ImageView)this.findViewById(R.id.itemBigImageId);
    }
    
    /**
     * Passing true loads the defenders, then the producers. Passing false loads the attackers.
     * One CreatureItem view is inflated per creature up front, and the
     * grid adapter returns these views directly. The chosen list must not be empty, because get(0)
     * throws IndexOutOfBoundsException.
     */
    public void loadCreatures(final Boolean defenders) {
        // A fresh list on each call means switching between attackers and defenders drops the
        // views of the previous grid.
        this.items = new ArrayList();
        if (defenders) {
            this.creatures = new ArrayList();
            this.creatures.addAll(this.gameData.context.context.registry.creatureData.getDefenders());
            this.creatures.addAll(this.gameData.context.context.registry.creatureData.getProducers());
            for (int i = 0; i < this.creatures.size(); ++i) {
                // getSystemService("layout_inflater") uses the Context.LAYOUT_INFLATER_SERVICE
                // key. Inflating with a null parent leaves the view unattached until the grid
                // shows it.
                final CreatureItem creatureItem = (CreatureItem)((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.creature_item, null);
                // The chosen flag tells the adapter which list to read this position from: true
                // means creatures, false means the registry's attackers.
                creatureItem.setChosen(defenders);
                this.items.add(creatureItem);
                // Only the first view gets the selected frame and decides the big image's tint,
                // matching the creature shown after the loop.
                if (i == 0) {
                    if (creatureItem.isActive()) {
                        this.bigImage.setColorFilter(new PorterDuffColorFilter(this.highlightColor, PorterDuff.Mode.SRC_ATOP));
                    }
                    else {
                        this.bigImage.setColorFilter(null);
                    }
                    creatureItem.findViewById(R.id.selected_frame).setVisibility(View.VISIBLE);
                }
            }
            // The first creature is shown with locked false, so its stats and description are
            // filled in. The adapter's lock check runs later, in getView.
            this.showCreature((BaseItem)this.creatures.get(0), false);
            this.showDescription();
        }
        else {
            // The attacker count is read from the registry on each pass, and one view is built per
            // attacker. creatures is not touched in this branch.
            for (int j = 0; j < this.gameData.context.context.registry.creatureData.getAttackers().size(); ++j) {
                final CreatureItem creatureItem = (CreatureItem)((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.creature_item, null);
                creatureItem.setChosen(defenders);
                this.items.add(creatureItem);
                if (j == 0) {
                    if (creatureItem.isActive()) {
                        this.bigImage.setColorFilter(new PorterDuffColorFilter(this.highlightColor, PorterDuff.Mode.SRC_ATOP));
                    }
                    else {
                        this.bigImage.setColorFilter(null);
                    }
                    creatureItem.findViewById(R.id.selected_frame).setVisibility(View.VISIBLE);
                }
            }
            this.showCreature((BaseItem)this.gameData.context.context.registry.creatureData.getAttackers().get(0), false);
            this.showDescription();
        }
        // A new adapter is made on each load. It binds creatures to these views by position when
        // the grid asks for them.
        this.gridAdapter = new CreatureGridAdapter(this, this.context, R.layout.creature_item, this.items);
        this.gridView.setAdapter(this.gridAdapter);
    }
    
    @Override
    public void onClick(final View view) {
        // Each selector click reloads the grid and sets the left title to match the list now
        // shown.
        if (view.getId() == R.id.attackerId) {
            this.loadCreatures(false);
            this.selectCreatures.setText("Attackers");
        }
        else if (view.getId() == R.id.defenderId) {
            this.loadCreatures(true);
            this.selectCreatures.setText("Defenders");
        }
        else if (view.getId() == R.id.btnCreaturesDescClose) {
            this.dismiss();
            this.gameData.context.hide();
        }
        else if (view.getId() == R.id.btnBack) {
            this.showSelectors();
        }
    }
    
    /**
     * The name and big image are set in both branches. When unlocked, every rank is picked by a
     * chain of separate if tests, and the matching range sets both the text and the colour.
     */
    public void showCreature(final BaseItem item, final boolean locked) {
        this.nameTitle.setText(item.name);
        // GONE removes the lock overlay from the layout.
        if (!locked) {
            this.findViewById(R.id.lockCont).setVisibility(View.GONE);
            this.descriptionText.setText(item.description);
            // The labels are set before the rank tests, so each value sits under the label for
            // this item's type.
            this.setStatLabels(item);
            // Life is ranked for every type first: below 349 is Normal, 350 up to below 599
            // Medium, 600 up to below 999 High, and 1000 or more Very High. For example, life 450
            // shows Medium in highlightColor.
            final float scale = item.life;
            if (scale < 349.0f) {
                this.lifeValue.setText("Normal");
                this.lifeValue.setTextColor(-12872680);
            }
            if (scale >= 350.0f && scale < 599.0f) {
                this.lifeValue.setText("Medium");
                this.lifeValue.setTextColor(this.highlightColor);
            }
            if (scale >= 600.0f && scale < 999.0f) {
                this.lifeValue.setText("High");
                this.lifeValue.setTextColor(-4517358);
            }
            if (scale >= 1000.0f) {
                this.lifeValue.setText("Very High");
                this.lifeValue.setTextColor(Color.RED);
            }
            // For ObjectEntry items, walkSpeed below 16 is Slow, 16 up to below 24 Medium, and 24
            // or more Fast. dps below 40 is Normal, 40 up to below 60 High, and 60 or more Very
            // High. For example, walkSpeed 20 and dps 50 show Medium and High.
            if (item instanceof ObjectEntry) {
                if (((ObjectEntry)item).walkSpeed < 16) {
                    this.speedValue.setText("Slow");
                    this.speedValue.setTextColor(-12872680);
                }
                if (((ObjectEntry)item).walkSpeed >= 16 && ((ObjectEntry)item).walkSpeed < 24) {
                    this.speedValue.setText("Medium");
                    this.speedValue.setTextColor(this.highlightColor);
                }
                if (((ObjectEntry)item).walkSpeed >= 24) {
                    this.speedValue.setText("Fast");
                    this.speedValue.setTextColor(-4517358);
                }
                if (((ObjectEntry)item).dps < 40) {
                    this.powerValue.setText("Normal");
                    this.powerValue.setTextColor(-12872680);
                }
                if (((ObjectEntry)item).dps >= 40 && ((ObjectEntry)item).dps < 60) {
                    this.powerValue.setText("High");
                    this.powerValue.setTextColor(-4517358);
                }
                if (((ObjectEntry)item).dps >= 60) {
                    this.powerValue.setText("Very High");
                    this.powerValue.setTextColor(Color.RED);
                }
            }
            else if (item instanceof ShapeItem) {
                // Damage is the first bullet's attackPower divided by attackSpeed. With no bullets,
                // endTime stays 0. For example, attackPower 45 and attackSpeed 2 give 22.5, which shows
                // Medium.
                float endTime = 0.0f;
                // The size check keeps get(0) from throwing when the shape has no bullets.
                if (((ShapeItem)item).bullets.size() > 0) {
                    endTime = ((ShapeItem)item).bullets.get(0).attackPower;
                }
                if (endTime / ((ShapeItem)item).attackSpeed < 15.0f) {
                    this.powerValue.setText("Normal");
                    this.powerValue.setTextColor(-12872680);
                }
                if (endTime / ((ShapeItem)item).attackSpeed >= 15.0f && endTime / ((ShapeItem)item).attackSpeed < 30.0f) {
                    this.powerValue.setText("Medium");
                    this.powerValue.setTextColor(this.highlightColor);
                }
                if (endTime / ((ShapeItem)item).attackSpeed >= 30.0f) {
                    this.powerValue.setText("High");
                    this.powerValue.setTextColor(-4517358);
                }
                // lifeValue holds the attack range here: attackRange 4 shows Medium.
                if (((ShapeItem)item).attackRange < 2.0f) {
                    this.lifeValue.setText("Close");
                    this.lifeValue.setTextColor(-12872680);
                }
                // The three range tests together cover every non-NaN attackRange, so the life rank
                // written earlier is replaced for each shape.
                if (((ShapeItem)item).attackRange >= 2.0f && ((ShapeItem)item).attackRange < 6.0f) {
                    this.lifeValue.setText("Medium");
                    this.lifeValue.setTextColor(this.highlightColor);
                }
                if (((ShapeItem)item).attackRange >= 6.0f) {
                    this.lifeValue.setText("Far");
                    this.lifeValue.setTextColor(-4517358);
                }
                // A lower createCooldown means a shorter recharge, so createCooldown 12 shows Medium
                // and a createCooldown below 10 shows Fast.
                if (((ShapeItem)item).createCooldown < 10) {
                    this.speedValue.setText("Fast");
                    this.speedValue.setTextColor(-12872680);
                }
                if (((ShapeItem)item).createCooldown >= 10 && ((ShapeItem)item).createCooldown < 19) {
                    this.speedValue.setText("Medium");
                    this.speedValue.setTextColor(this.highlightColor);
                }
                if (((ShapeItem)item).createCooldown >= 19) {
                    this.speedValue.setText("Slow");
                    this.speedValue.setTextColor(-4517358);
                }
            }
            else if (item instanceof BlockItem) {
                // createCooldown drives the recharge rank and pearlProduceSpeed drives the produce rank. For example,
                // createCooldown 12 and pearlProduceSpeed 15 both show Medium.
                if (((BlockItem)item).createCooldown < 10) {
                    this.speedValue.setText("Fast");
                    this.speedValue.setTextColor(-12872680);
                }
                if (((BlockItem)item).createCooldown >= 10 && ((BlockItem)item).createCooldown < 19) {
                    this.speedValue.setText("Medium");
                    this.speedValue.setTextColor(this.highlightColor);
                }
                if (((BlockItem)item).createCooldown >= 19) {
                    this.speedValue.setText("Slow");
                    this.speedValue.setTextColor(-4517358);
                }
                // Here a lower pearlProduceSpeed is faster: below 13 is Fast, 13 up to below 24
                // Medium, and 24 or more Slow, shown under the Produce label. lifeValue keeps the
                // life rank from earlier under the Life label.
                if (((BlockItem)item).pearlProduceSpeed < 13) {
                    this.powerValue.setText("Fast");
                    this.powerValue.setTextColor(-12872680);
                }
                if (((BlockItem)item).pearlProduceSpeed >= 13 && ((BlockItem)item).pearlProduceSpeed < 24) {
                    this.powerValue.setText("Medium");
                    this.powerValue.setTextColor(this.highlightColor);
                }
                if (((BlockItem)item).pearlProduceSpeed >= 24) {
                    this.powerValue.setText("Slow");
                    this.powerValue.setTextColor(-4517358);
                }
            }
        }
        else {
            // A locked creature shows the lock panel and has its labels, values and description
            // blanked. The name set earlier stays.
            this.findViewById(R.id.lockCont).setVisibility(View.VISIBLE);
            this.clearStats();
        }
        // The image loads whether or not the creature is locked. If the asset cannot be opened,
        // the stack trace is printed and the previous bitmap stays.
        try (InputStream in = this.context.getAssets().open("shop/creatures/" + item.kind + ".png")) {
            this.bigImage.setImageBitmap(BitmapFactory.decodeStream(in));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Blanks every stat label and value and the description. The name title and big image are left
     * for showCreature to set.
     */
    private void clearStats() {
        this.lifeLabel.setText("");
        this.speedLabel.setText("");
        this.powerLabel.setText("");
        this.lifeValue.setText("");
        this.powerValue.setText("");
        this.descriptionText.setText("");
        this.speedValue.setText("");
    }
    
    /**
     * The labels depend on the item's type. An item of none of the three types keeps the labels of
     * the previous creature.
     */
    private void setStatLabels(final BaseItem item) {
        if (item instanceof ObjectEntry) {
            this.lifeLabel.setText("Life: ");
            this.speedLabel.setText("Speed: ");
            this.powerLabel.setText("Damage: ");
        }
        else if (item instanceof ShapeItem) {
            this.lifeLabel.setText("Attack Range: ");
            this.speedLabel.setText("Recharge Time: ");
            this.powerLabel.setText("Damage: ");
        }
        else if (item instanceof BlockItem) {
            this.lifeLabel.setText("Life: ");
            this.speedLabel.setText("Recharge Time: ");
            this.powerLabel.setText("Produce: ");
        }
    }
    
    /**
     * INVISIBLE hides both selector panels but keeps their layout space.
     */
    public void showDescription() {
        this.findViewById(R.id.attackerCont).setVisibility(View.INVISIBLE);
        this.findViewById(R.id.defenderCont).setVisibility(View.INVISIBLE);
        this.view.setVisibility(View.VISIBLE);
    }
    
    /**
     * Shows both selector panels and hides the description view while keeping its layout space.
     */
    public void showSelectors() {
        this.findViewById(R.id.attackerCont).setVisibility(View.VISIBLE);
        this.findViewById(R.id.defenderCont).setVisibility(View.VISIBLE);
        this.view.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Clearing the loading flag and hiding gameData.context before super.dismiss() means every way
     * of closing the dialog resets them, because Android's cancel and back-press paths also end in
     * dismiss().
     */
    @Override
    public void dismiss() {
        this.gameData.context.context.loading = false;
        this.gameData.context.hide();
        super.dismiss();
    }
}
