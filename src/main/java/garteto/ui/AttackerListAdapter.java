/*
 * Binds each ObjectEntry in the list to an AddAttackerItem row for the add-attacker dialog. Each
 * row's id, delay, move speed, life, damage and icon are filled from the entry and from state held
 * by the dialog. A row is reused when Android passes a convertView, and inflated otherwise. The
 * dialog is the click listener for each row's save button and icon. The adapter also writes the
 * icon view it has just bound into the dialog's imageView field, so the two share that field.
 */
package garteto.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.view.AddAttackerItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jhtosru.shr.jrt.R;

import garteto.model.ObjectEntry;

class AttackerListAdapter extends ArrayAdapter
{
    private Context context;
    private List items;
    private int layoutResourceId;
    /**
     * Supplies the typeface, delay, context and click listener shared by every row, and receives
     * the icon view of the most recently bound row.
     */
    final AddAttackerDialog dialog;
    
    public AttackerListAdapter(final AddAttackerDialog dialog, final Context context, final int layoutResourceId, final List items) {
        super(context, layoutResourceId, items);
        this.dialog = dialog;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final ObjectEntry objectEntry = (ObjectEntry)this.getItem(position);
        AddAttackerItem addAttackerItem;
        // Android passes null when it has no row to recycle. Inflating through getLayoutInflater
        // needs context to be an Activity, or the cast throws ClassCastException.
        if (convertView == null) {
            addAttackerItem = (AddAttackerItem)((Activity)this.context).getLayoutInflater().inflate(R.layout.add_attacker_item, null);
        }
        else {
            addAttackerItem = (AddAttackerItem)convertView;
        }
        // The entry must be set first, because the labels below read it back through
        // getAttacker().
        addAttackerItem.setAttacker(objectEntry);
        addAttackerItem.findViewById(R.id.btnSave).setOnClickListener(this.dialog);
        final TextView idText = (TextView)addAttackerItem.findViewById(R.id.attackerId);
        idText.setTypeface(this.dialog.typeface);
        // Each label is a resource string with the value appended directly and no separator added,
        // so an entry of kind 7 shows the id string followed by 7.
        idText.setText(new StringBuilder(String.valueOf(this.dialog.context.getString(R.string.id))).append(String.valueOf(addAttackerItem.getAttacker().kind)).toString());
        final TextView delayText = (TextView)addAttackerItem.findViewById(R.id.delay);
        delayText.setTypeface(this.dialog.typeface);
        // The delay is the dialog's, so every row shows the same value.
        delayText.setText(new StringBuilder(String.valueOf(this.dialog.context.getString(R.string.delay))).append(String.valueOf(this.dialog.delay)).toString());
        final TextView speedText = (TextView)addAttackerItem.findViewById(R.id.moveSpeed);
        speedText.setTypeface(this.dialog.typeface);
        speedText.setText(new StringBuilder(String.valueOf(this.dialog.context.getString(R.string.move_Speed))).append(String.valueOf(addAttackerItem.getAttacker().walkSpeed)).toString());
        final TextView lifeText = (TextView)addAttackerItem.findViewById(R.id.lifeId);
        lifeText.setTypeface(this.dialog.typeface);
        lifeText.setText(new StringBuilder(String.valueOf(this.dialog.context.getString(R.string.life))).append(String.valueOf(addAttackerItem.getAttacker().life)).toString());
        final TextView dpsText = (TextView)addAttackerItem.findViewById(R.id.DPS);
        dpsText.setTypeface(this.dialog.typeface);
        dpsText.setText(new StringBuilder(String.valueOf(this.dialog.context.getString(R.string.dps))).append(String.valueOf(addAttackerItem.getAttacker().dps)).toString());
        // This field is overwritten on every call, so the dialog's imageView always points at the
        // icon of the row bound last.
        this.dialog.imageView = (ImageView)addAttackerItem.findViewById(R.id.creature_icon);
        this.dialog.imageView.setOnClickListener(this.dialog);
        // The icon is read from the assets as shop/creatures/<kind>.png. On IOException the stack
        // trace is printed and a recycled row keeps the previous entry's icon.
        try (InputStream in = this.dialog.context.getAssets().open("shop/creatures/" + objectEntry.kind + ".png")) {
            this.dialog.imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return addAttackerItem;
    }
}
