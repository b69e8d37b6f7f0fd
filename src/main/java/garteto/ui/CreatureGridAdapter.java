/*
 * Grid adapter for CreatureDescDialog whose items are CreatureItem views the dialog built ahead of
 * time. getView binds each view to the creature at the same position and loads its picture. It
 * marks the view locked when the session's pack and level have not reached the creature's intro
 * pack and intro level. Tapping an item sends its creature to the dialog's showCreature, moves the
 * selection frame to it and stores it in the dialog's chosen field.
 */
package garteto.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.taldetor.android.view.CreatureItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jhtosru.shr.jrt.R;

import garteto.model.BaseItem;

public class CreatureGridAdapter extends ArrayAdapter implements View.OnClickListener
{
    private Context context;
    /**
     * Holds the creature bound by the latest getView call; each call overwrites it.
     */
    public BaseItem creature = null;
    final CreatureDescDialog dialog;
    /**
     * The same list passed to super. onClick uses it to clear every item's selection frame.
     */
    private List items;
    
    public CreatureGridAdapter(final CreatureDescDialog dialog, final Context context, final int resource, final List items) {
        super(context, resource, items);
        this.dialog = dialog;
        this.context = context;
        this.items = items;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is ignored. Each position returns its own pre-built view, so items are never
        // recycled between positions.
        final CreatureItem item = (CreatureItem)this.getItem(position);
        // The adapter itself listens for taps on every item.
        item.setOnClickListener(this);
        final ImageView imageView = (ImageView)item.findViewById(R.id.grid_item_image);
        try {
            // Chosen items read from dialog.creatures and the others from roster.attackers.
            // The position must be valid in that list.
            if (item.isChosen()) {
                this.creature = (BaseItem)this.dialog.creatures.get(position);
            }
            else {
                this.creature = (BaseItem)this.dialog.gameData.context.context.registry.creatureData.getAttackers().get(position);
            }
            item.setCreature(this.creature);
            try (InputStream in = this.dialog.context.getAssets().open("shop/creatures/" + this.creature.kind + ".png")) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            }
            // Mark creatures the player's progress has not reached yet as locked
            if (this.dialog.gameData.context.context.registry.session.getPack() < item.getCreature().introPack || (this.dialog.gameData.context.context.registry.session.getPack() == item.getCreature().introPack && this.dialog.gameData.context.context.registry.session.getLevel() < item.getCreature().introLevel)) {
                // Locked when the level is below introPack, or equal to it with stars below introLevel.
                // For example, level 3, introPack 3, stars 1 and introLevel 2 is locked. Active means
                // locked, and it is never reset to false here.
                item.setActive(true);
                // This is the same tint the dialog lays over the big image of a locked creature.
                imageView.setColorFilter(new PorterDuffColorFilter(this.dialog.highlightColor, PorterDuff.Mode.SRC_ATOP));
                item.findViewById(R.id.grid_item_locked_bg).setVisibility(View.VISIBLE);
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return item;
    }
    
    @Override
    public void onClick(final View view) {
        // Only CreatureItem views are handled. The tapped item's active flag decides whether the
        // dialog shows it as locked.
        if (view instanceof CreatureItem) {
            final CreatureItem chosen = (CreatureItem)view;
            this.dialog.showCreature(chosen.getCreature(), chosen.isActive());
            // Every frame is hidden before the tapped one is shown, so only one selection frame is
            // visible afterwards.
            for (int i = 0; i < this.items.size(); ++i) {
                ((CreatureItem)this.items.get(i)).findViewById(R.id.selected_frame).setVisibility(View.INVISIBLE);
            }
            if (chosen.isActive()) {
                this.dialog.bigImage.setColorFilter(new PorterDuffColorFilter(this.dialog.highlightColor, PorterDuff.Mode.SRC_ATOP));
            }
            else {
                this.dialog.bigImage.setColorFilter(null);
            }
            chosen.findViewById(R.id.selected_frame).setVisibility(View.VISIBLE);
            this.dialog.chosen = chosen;
        }
    }
}
