package garteto.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector2;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.taldetor.android.view.AddAttackerItem;

import java.util.List;
import java.util.Vector;

import jhtosru.shr.jrt.R;

import garteto.units2.ShieldedFish;
import garteto.screens.BaseEditorScreen;
import garteto.model.GroupData;
import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;
import garteto.util.FontFactory;

/**
 * The Class AddAttackerDialog.
 */
public class AddAttackerDialog extends Dialog implements View.OnClickListener{

	/** The list view. */
	private ListView listView;

	/** The typeface. */
	Typeface typeface;

	/** The context. */
	Context context;
	
	/** The adapter. */
	private AttackerListAdapter adapter = null;
	
	/** The delay of the chosen place. */
	int delay = 0;

	/** The creatures to choose from. */
	private List creatures;
	
	/** The image view. */
	ImageView imageView;
	
	/** The position. */
	Vector2 position;
	
	/** The wave the attacker goes in. */
	int wave;
	
	/** The creature. */
	ShieldedFish creature;
	
	/** The selected creature. */
	private ShieldedFish selectedCreature;
	
	/** The game. */
	BaseEditorScreen game;
	
	/**
	 * Instantiates a new add attacker dialog.
	 *
	 * @param context the context
	 * @param game the game
	 * @param wave the wave
	 * @param position the position
	 * @param selCreature the selected creature, or null
	 */
	public AddAttackerDialog(Context context, BaseEditorScreen game, int wave, Vector2 position, ShieldedFish selCreature) {
		// Lists entries to place in the group of the wave. When selCreature is given, saving first
		// removes it so the choice replaces it. Without it, the delete button is hidden.
		super(context, R.style.Confirm_Dialog);
		setContentView(R.layout.add_attacker_dialog);
		typeface = FontFactory.getDefaultTypeface(context);
		this.context = context;
		this.game = game;
		this.wave = wave;
		this.position = position;
		this.selectedCreature = selCreature;
		// The attacker goes in at the delay of the selected place (a replacement: of the slot it
		// replaces).
		delay = (int) position.x;
		creatures = this.game.context.context.registry.creatureData.getAttackers();
		findViewById(R.id.btnClose).setOnClickListener(this);
		Button deleteButton = (Button) findViewById(R.id.btnDelete);
		if (selectedCreature==null) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setOnClickListener(this);
		}
		populateList();
	}

	/**
	 * Populate list.
	 */
	public void populateList() {
		adapter = new AttackerListAdapter(this, context, R.layout.add_attacker_item, creatures);
		listView = (ListView) findViewById(R.id.list_view_creatures);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Removes selectedCreature from every path and from its wave group. Later slots in the same
	 * group shift down by one, so indices stay contiguous. The removed slot's offsets go into
	 * delay and position, so a replacement lands in the same place. Requires
	 * selectedCreature to be non-null.
	 */
	public void deleteSelected() {
		for (int i=0; i<game.selector.paths.size(); i++) {
			Vector<ShieldedFish> creas = game.selector.paths.get(i).attackers; 
			for (int j=0; j<creas.size(); j++) {
				ShieldedFish cr = creas.get(j);
				if (cr.getLevel() == selectedCreature.getLevel() && cr.getSlot() == selectedCreature.getSlot()) {
					creas.remove(j--); 
				}
				if (cr.getLevel() == selectedCreature.getLevel() && cr.getSlot() > selectedCreature.getSlot()) {
					cr.setSlot(cr.getSlot()-1); 
				}
			}
		}
		
		// Read before the member is removed below. After removal, the same index would point at
		// the next member.
		delay = (int) ((ObjectSlot) ((GroupData) game.selector.level.waves.get(selectedCreature.getLevel())).slots.get(selectedCreature.getSlot())).time;
		position.y = ((ObjectSlot) ((GroupData) game.selector.level.waves.get(selectedCreature.getLevel())).slots.get(selectedCreature.getSlot())).lane;
		((GroupData) game.selector.level.waves.get(selectedCreature.getLevel())).slots.remove(selectedCreature.getSlot());
		
		selectedCreature.remove();
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.btnClose) {
			dismiss();
		} else if (v.getId()==R.id.btnSave && v.getParent().getParent() instanceof AddAttackerItem) {
			if (selectedCreature!=null) {
				deleteSelected();
			}
			ObjectEntry plainAttacker = ((AddAttackerItem)v.getParent().getParent()).getAttacker();
			
			// Placement is queued to the app instead of running inside this click handler.
			game.context.context.queueTask(new LevelStartTask(this, plainAttacker));
			dismiss();
		} else if (v.getId()==R.id.btnDelete && selectedCreature!=null) {
			deleteSelected();
			dismiss();
		}
	}
	
}
