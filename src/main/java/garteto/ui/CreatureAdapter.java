/*
 * Supplies the rows of the creature dialog's list. Each list entry is itself a CreatureItem view,
 * which getView binds to the creature at the same index of owner.creatures and gives an image from
 * the assets. Tapping a row hands its creature to the owner dialog.
 */
package garteto.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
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

/**
 * The Class CreatureAdapter.
 */
public class CreatureAdapter extends ArrayAdapter implements View.OnClickListener{

	/** The selected creature. */
	public BaseItem selectedCreature=null;
	
	/** The items. */
	private List items;
	
	/** The context. */
	private Context context;
	
	final CreatureEditDialog owner;

	/**
	 * Instantiates a new creature adapter.
	 *
	 * @param owner the owning dialog
	 * @param context the context
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 */
	public CreatureAdapter(CreatureEditDialog owner, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.owner = owner;
		this.context = context;
		this.items = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 // convertView is not reused; the row view comes straight from the list, so
		 // owner.creatures must line up index by index with the adapter's objects.
		 CreatureItem item = (CreatureItem) getItem(position);
		 
		 
		 item.setOnClickListener(this);
		 ImageView imageView = (ImageView)item.findViewById(R.id.grid_item_image);
		 
		 try {
			// Overwritten each time a row is built, so selectedCreature holds the creature of the
			// last row rendered.
			selectedCreature = (BaseItem) owner.creatures.get(position);
			item.setCreature(selectedCreature);
			InputStream in = owner.context.getAssets().open("shop/creatures/"+selectedCreature.kind+".png");
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
				
		 return item;
	}
	
	@Override
	public void onClick (View v) {
		if (v instanceof CreatureItem) {
			CreatureItem item = (CreatureItem)v;
			owner.showCreature(item.getCreature());
			owner.creature = item;
		}
	} 
}
