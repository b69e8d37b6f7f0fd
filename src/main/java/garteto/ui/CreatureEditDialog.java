/*
 * Edits the roster entries held by the registry's creature data in a dialog. The constructor binds
 * the layout's views, registers this dialog as click and focus listener, and fills a grid with one
 * inflated CreatureItem per entry. showCreature puts the stored values of an ObjectEntry,
 * ShapeItem or BlockItem into field hints and shows the matching scroll panel. onFocusChange fills
 * a field from the current entry on focus and clears it again if it is left unchanged. Save hands
 * the entry from creature.getCreature() to saveCreature, which copies each non-empty field onto it
 * and then writes the creature data out.
 */
package garteto.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldetor.android.view.CreatureItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jhtosru.shr.jrt.R;
import garteto.screens.BaseEditorScreen;
import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.ObjectEntry;
import garteto.model.ShapeItem;
import garteto.util.ToastHelper;

/**
 * Lists every roster attacker, defender and producer in a grid and edits one entry at a time.
 * There are three scrolling panels: one for ObjectEntry, one for ShapeItem and one for BlockItem.
 * Each field shows the stored value in its hint and stays empty until it is focused; a value typed
 * into it stays there for Save.
 */
public class CreatureEditDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener{
	
	/**
	 * Right-hand area of the layout; Back hides it through hidePanels and showPanels makes it
	 * visible again.
	 */
	RelativeLayout rightSidePanel;
	
	/**
	 * All three get this dialog as click listener in the constructor, and onClick tells them apart
	 * by view id.
	 */
	private Button closeButton,
				   backButton,
				   saveButton;	

	/**
	 * Shows the name of the entry last passed to showCreature.
	 */
	private TextView nameLabel;
	
	/**
	 * Holds one cell per roster entry, supplied by CreatureAdapter from items.
	 */
	private GridView gridView;
	
	/**
	 * Split across the three panels by entry type. Each field's hint carries the stored value, and
	 * its text is empty unless it is focused or holds a typed edit. Any non-empty text is what
	 * saveCreature copies onto the entry.
	 */
	private EditText attackerLifeText,
					 attackerSpeedText,
					 attackerDpsText,
					 creatureLifeField,
					 creatureWalkSpeedField,
					 creatureDpsField,
					 creatureTextureIdField,
					 creatureDescriptionField,
					 creatureNameField,
					 creatureScaleFactorField,
					 defenderLifeTextField,
					 defenderPowerTextField,
					 defenderNameField,
					 defenderLifeField,
					 defenderDescriptionField,
					 defenderScaleFactorField,
					 creatureAttackSpeedField,
					 creatureAttackRangeField,
					 priceField,
					 sellPriceField,
					 prepareTimeField,
					 cooldownField,
					 pearlSpeedField,
					 pearlAmountField,
					 producerNameField,
					 producerLifeTextField,
					 producerProductivityTextField,
					 producerLifeField,
					 producerDescriptionField,
					 producerPriceField,
					 producerSellPriceField,
					 producerCooldownField,
					 producerScaleFactorField;
	
	/**
	 * showCreature makes one of these VISIBLE and the other two INVISIBLE, so the hidden panels
	 * keep their layout space.
	 */
	ScrollView attackerList,
			   defenderList,
			   producerList;
	
	/**
	 * Used to get the layout inflater in setupCreatureList and to show the toast when a save
	 * fails.
	 */
	Context context;
	
	/**
	 * Built with this dialog, the context and items, and set on gridView.
	 */
	private CreatureAdapter adapter;
	/**
	 * Inflated CreatureItem views, one per element of creatures, so both lists have the same size.
	 */
	private ArrayList items;
	/**
	 * Read through getCreature() by every focus and Save handler. It must be non-null before any
	 * of them runs.
	 */
	CreatureItem creature;
	/**
	 * Roster entries, in the order getAttackers, then getDefenders, then getProducers.
	 */
	List creatures;
	public BaseItem selected = null;
	private ObjectEntry creatureData = new ObjectEntry();
	
	/**
	 * Read through context.context.registry.creatureData, both to load the roster and to write it
	 * after a save.
	 */
	private BaseEditorScreen dataSource;

	/** The text the focused field got on focus, to tell a typed edit from the value shown. */
	private String focusText;
		
	/**
	 * Rebuilds both lists from the registry, shows the first entry and attaches a new adapter to
	 * the grid. It needs every view bound, so the constructor calls it only after all findViewById
	 * calls.
	 */
	public void setupCreatureList(){
    	// Fresh lists on each call, so a second call does not append to the previous roster.
    	items = new ArrayList();
    	creatures = new ArrayList ();
    	creatures.addAll(dataSource.context.context.registry.creatureData.getAttackers());
    	creatures.addAll(dataSource.context.context.registry.creatureData.getDefenders());
    	creatures.addAll(dataSource.context.context.registry.creatureData.getProducers());
    	
    	// With a null root, inflate returns the layout's own root view, and the cast requires that
    	// root to be a CreatureItem.
    	for (int i = 0; i < creatures.size(); i++){
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		CreatureItem item = (CreatureItem) inflater.inflate(R.layout.creature_item, null);
    		items.add(item);
		}
    	// At least one entry is required: get(0) on an empty list throws IndexOutOfBoundsException
    	// and the constructor fails with it.
    	showCreature((BaseItem)creatures.get(0));
    	// The first entry, whose name shows, is the one Save and the fields act on until another is
    	// picked.
    	creature = (CreatureItem) items.get(0);
    	// Runs after showCreature, so whatever panel showCreature chose, showPanels leaves only
    	// the BlockItem panel visible.
    	showPanels();
    	// The adapter receives this dialog along with the list of views it displays.
    	adapter = new CreatureAdapter(this, context, R.layout.creature_item, items);
    	gridView.setAdapter(adapter);	
	}
	
	// Copies the entered values into the item; an empty field keeps the current value.
	public void saveCreature(BaseItem base){
		
		// The instanceof chain picks exactly one branch. For a BaseItem of none of the three types
		// no field is copied, but the data is still written below.
		if(base instanceof ObjectEntry){
			// The self-assignment in each empty case leaves the stored value untouched, so only
			// fields with typed text change.
			if(creatureNameField.getText().toString().equals("")){
			((ObjectEntry)base).name = ((ObjectEntry)base).name;
			}else{
				((ObjectEntry)base).name  = creatureNameField.getText().toString();
			}
			if(attackerLifeText.getText().toString().equals("")){
				((ObjectEntry)base).lifeText = ((ObjectEntry)base).lifeText;
			}else{
				((ObjectEntry)base).lifeText = attackerLifeText.getText().toString();
			}
			if(attackerSpeedText.getText().toString().equals("")){
				((ObjectEntry)base).speedText = ((ObjectEntry)base).speedText;
			}else{
				((ObjectEntry)base).speedText = attackerSpeedText.getText().toString();
			}
			if(attackerDpsText.getText().toString().equals("")){
				((ObjectEntry)base).dpsText = ((ObjectEntry)base).dpsText;
			}else{
				((ObjectEntry)base).dpsText = attackerDpsText.getText().toString();	
			}
			// Float.valueOf parses text such as "150" or "1.5e2", both giving 150.0. Text that is
			// not a number throws NumberFormatException, and onClick turns it into a toast.
			if(creatureLifeField.getText().toString().equals("")){
				((ObjectEntry)base).life = ((ObjectEntry)base).life;
			}else{
				((ObjectEntry)base).life = Float.valueOf(creatureLifeField.getText().toString());	
			}
			if(creatureDescriptionField.getText().toString().equals("")){
				((ObjectEntry)base).description = ((ObjectEntry)base).description;	
			}else{
				((ObjectEntry)base).description = creatureDescriptionField.getText().toString();
			}
			// Integer.parseInt accepts only whole numbers, so "2.5" throws here. Fields copied
			// earlier in this method, such as name or life, have already been changed on the entry
			// by then, while the write at the end is skipped.
			if(creatureWalkSpeedField.getText().toString().equals("")){
				((ObjectEntry)base).walkSpeed = ((ObjectEntry)base).walkSpeed;
			}else{
				((ObjectEntry)base).walkSpeed = Integer.parseInt(creatureWalkSpeedField.getText().toString());	
			}
			if(creatureDpsField.getText().toString().equals("")){
				((ObjectEntry)base).dps = ((ObjectEntry)base).dps;	
			}else{
				((ObjectEntry)base).dps = Integer.parseInt(creatureDpsField.getText().toString());
			}
			if(creatureTextureIdField.getText().toString().equals("")){
				((ObjectEntry)base).textureId = ((ObjectEntry)base).textureId;	
			}else{
				((ObjectEntry)base).textureId = Integer.parseInt(creatureTextureIdField.getText().toString());
			}
			if(creatureScaleFactorField.getText().toString().equals("")){
				((ObjectEntry)base).scaleFactor = ((ObjectEntry)base).scaleFactor;
			}else{
				((ObjectEntry)base).scaleFactor = Float.valueOf(creatureScaleFactorField.getText().toString());
			}
		}
		
		else if(base instanceof ShapeItem){
			// ShapeItem values come from the defender fields and also from the creatureAttack*,
			// price, sellPrice, prepareTime and cooldown fields, which all sit in the ShapeItem
			// panel.
			if(defenderNameField.getText().toString().equals("")){
				((ShapeItem)base).name = ((ShapeItem)base).name;
				}else{
					((ShapeItem)base).name =defenderNameField.getText().toString() ;
				}
			if(defenderLifeTextField.getText().toString().equals("")){
				((ShapeItem)base).lifeText = ((ShapeItem)base).lifeText;
			}else{
				((ShapeItem)base).lifeText = defenderLifeTextField.getText().toString(); 
			}
			if(defenderPowerTextField.getText().toString().equals("")){
				((ShapeItem)base).powerText = ((ShapeItem)base).powerText;
			}else{
				((ShapeItem)base).powerText = defenderPowerTextField.getText().toString();
			}
			if(defenderLifeField.getText().toString().equals("")){
				((ShapeItem)base).life = ((ShapeItem)base).life;
			}else{
				((ShapeItem)base).life = Float.valueOf(defenderLifeField.getText().toString());
			}
			if(defenderDescriptionField.getText().toString().equals("")){
				((ShapeItem)base).description = ((ShapeItem)base).description;
			}else{
				((ShapeItem)base).description = defenderDescriptionField.getText().toString();
			}
			// Both attack values are floats, so "0.5" is accepted here, while the price and time
			// fields below take whole numbers only.
			if(creatureAttackSpeedField.getText().toString().equals("")){
				((ShapeItem)base).attackSpeed = ((ShapeItem)base).attackSpeed;
			}else{
				((ShapeItem)base).attackSpeed = Float.valueOf(creatureAttackSpeedField.getText().toString());
			}
			if(creatureAttackRangeField.getText().toString().equals("")){
				((ShapeItem)base).attackRange = ((ShapeItem)base).attackRange; 
			}else{
				((ShapeItem)base).attackRange = Float.valueOf(creatureAttackRangeField.getText().toString());
			}
			if(priceField.getText().toString().equals("")){
				((ShapeItem)base).price = ((ShapeItem)base).price;
			}else{
				((ShapeItem)base).price = Integer.parseInt(priceField.getText().toString());
			}			
			if(sellPriceField.getText().toString().equals("")){
				((ShapeItem)base).sellPrice = ((ShapeItem)base).sellPrice;
			}else{
				((ShapeItem)base).sellPrice = Integer.parseInt(sellPriceField.getText().toString());
			}			
			if(prepareTimeField.getText().toString().equals("")){
				((ShapeItem)base).prepareTime = ((ShapeItem)base).prepareTime;
			}else{
				((ShapeItem)base).prepareTime = Integer.parseInt(prepareTimeField.getText().toString());
			}
			// The field named cooldown feeds createCooldown.
			if(cooldownField.getText().toString().equals("")){
				((ShapeItem)base).createCooldown = ((ShapeItem)base).createCooldown;
			}else{
				((ShapeItem)base).createCooldown = Integer.parseInt(cooldownField.getText().toString());
			}
			if(defenderScaleFactorField.getText().toString().equals("")){
				((ShapeItem)base).scaleFactor = ((ShapeItem)base).scaleFactor;
			}else{
				((ShapeItem)base).scaleFactor = Float.valueOf(defenderScaleFactorField.getText().toString());
			}
		}
		
		else if(base instanceof BlockItem){
			// BlockItem values come from the producer and pearl fields in the third panel.
			if(producerNameField.getText().toString().equals("")){
				((BlockItem)base).name = ((BlockItem)base).name;
				}else{
					((BlockItem)base).name = producerNameField.getText().toString();
				}
			if(producerLifeTextField.getText().toString().equals("")){
				((BlockItem)base).lifeText = ((BlockItem)base).lifeText;
			}else{
				((BlockItem)base).lifeText = producerLifeTextField.getText().toString();
			}
			if(producerProductivityTextField.getText().toString().equals("")){
				((BlockItem)base).productivityText = ((BlockItem)base).productivityText;
			}else{	
				((BlockItem)base).productivityText = producerProductivityTextField.getText().toString();	
			}
			if(producerLifeField.getText().toString().equals("")){
				((BlockItem)base).life = ((BlockItem)base).life;
			}else{
				((BlockItem)base).life = Float.valueOf(producerLifeField.getText().toString());
			}
			if(producerDescriptionField.getText().toString().equals("")){
				((BlockItem)base).description = ((BlockItem)base).description;
			}else{
				((BlockItem)base).description = producerDescriptionField.getText().toString();
			}
			// Pearl speed and amount are parsed as ints; for example "3" gives 3, while "3.0"
			// throws and stops the save before the write.
			if(pearlSpeedField.getText().toString().equals("")){
				((BlockItem)base).pearlProduceSpeed = ((BlockItem)base).pearlProduceSpeed;
			}else{
				((BlockItem)base).pearlProduceSpeed = Integer.parseInt(pearlSpeedField.getText().toString());
			}
			if(pearlAmountField.getText().toString().equals("")){
				((BlockItem)base).pearlProduceAmount = ((BlockItem)base).pearlProduceAmount;
			}else{
				((BlockItem)base).pearlProduceAmount = Integer.parseInt(pearlAmountField.getText().toString());
			}
			if(producerPriceField.getText().toString().equals("")){
				((BlockItem)base).price = ((BlockItem)base).price;
			}else{
				((BlockItem)base).price = Integer.parseInt(producerPriceField.getText().toString());
			}
			if(producerSellPriceField.getText().toString().equals("")){
				((BlockItem)base).sellPrice = ((BlockItem)base).sellPrice;
			}else{
				((BlockItem)base).sellPrice = Integer.parseInt(producerSellPriceField.getText().toString());
			}
			if(producerCooldownField.getText().toString().equals("")){
				((BlockItem)base).createCooldown = ((BlockItem)base).createCooldown;
			}else{
				((BlockItem)base).createCooldown = Integer.parseInt(producerCooldownField.getText().toString());
			}
			if(producerScaleFactorField.getText().toString().equals("")){
				((BlockItem)base).scaleFactor = ((BlockItem)base).scaleFactor;
			}else{
				((BlockItem)base).scaleFactor = Float.valueOf(producerScaleFactorField.getText().toString());
			}
		}
		
		// Reached only when every non-empty field parsed. An IOException is only printed, so the
		// copied values stay on the in-memory entry even though the write failed.
		try {
			dataSource.context.context.registry.creatureData.writeCreaturesXml();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Refreshes the label, the hints and the panel visibility from the stored values without
	 * touching typed text. onFocusChange also calls it each time a field is cleared.
	 */
	public void showCreature(BaseItem base){
		// Set before the type check, so the label changes even for a BaseItem of none of the three
		// types.
		nameLabel.setText(base.name);
		
		if(base instanceof ObjectEntry){
		
			// A null text value hides its field with GONE, which also removes it from the layout
			// and keeps it from taking focus.
			if(((ObjectEntry)base).lifeText == null){
				attackerLifeText.setVisibility(View.GONE);
			}else{
				attackerLifeText.setVisibility(View.VISIBLE);
				// Only the hint is set, so the stored value shows greyed while the field stays
				// empty and saveCreature skips it.
				attackerLifeText.setHint("Life Text: "+((ObjectEntry)base).lifeText );
			}
			
			if(((ObjectEntry)base).speedText == null){
				attackerSpeedText.setVisibility(View.GONE);
			}else{
				attackerSpeedText.setVisibility(View.VISIBLE);
				attackerSpeedText.setHint("Speed Text: "+((ObjectEntry)base).speedText);
			}
			
			if(((ObjectEntry)base).dpsText == null){
				attackerDpsText.setVisibility(View.GONE);
			}else{
				attackerDpsText.setVisibility(View.VISIBLE);
				attackerDpsText.setHint("DPS Text: "+((ObjectEntry)base).dpsText);	
			}
			
			
			creatureNameField.setHint("Name: "+((ObjectEntry)base).name);
			
			// String concatenation formats numbers, so a life of 120.0f shows as "Life: 120.0".
			creatureLifeField.setHint("Life: "+((ObjectEntry)base).life);
			
			// Concatenation turns a null description into the text "Desc.: null" instead of hiding
			// the field.
			creatureDescriptionField.setHint("Desc.: "+((ObjectEntry)base).description);
			
			creatureWalkSpeedField.setHint("Walk Speed: "+((ObjectEntry)base).walkSpeed);
			
			creatureDpsField.setHint("DPS: "+((ObjectEntry)base).dps);
			
			creatureTextureIdField.setHint("TextureID: "+((ObjectEntry)base).textureId);
			
			creatureScaleFactorField.setHint("Scale Factor : "+((ObjectEntry)base).scaleFactor);
			
			// Switches to the ObjectEntry panel; each branch sets all three panels, so the
			// previous type's panel is hidden.
			attackerList.setVisibility(View.VISIBLE);
			defenderList.setVisibility(View.INVISIBLE);
			producerList.setVisibility(View.INVISIBLE);
		}
		
		else if(base instanceof ShapeItem){
		
			if(((ShapeItem)base).lifeText == null){
				defenderLifeTextField.setVisibility(View.GONE);
			}else{
				defenderLifeTextField.setVisibility(View.VISIBLE);
				defenderLifeTextField.setHint("Defender Life Text: "+((ShapeItem)base).lifeText);
			}
			
			if(((ShapeItem)base).powerText == null){
				defenderPowerTextField.setVisibility(View.GONE);
			}else{
				defenderPowerTextField.setVisibility(View.VISIBLE);
				defenderPowerTextField.setHint("Defender Power Text: "+((ShapeItem)base).powerText);
			}
			
			defenderNameField.setHint("Name: "+((ShapeItem)base).name);
			
			defenderLifeField.setHint("Life: "+((ShapeItem)base).life);
			
			defenderDescriptionField.setHint("Desc.: "+((ShapeItem)base).description);
			
			creatureAttackSpeedField.setHint("Attack Speed: "+((ShapeItem)base).attackSpeed);
			
			creatureAttackRangeField.setHint("Attack Range: "+((ShapeItem)base).attackRange);
			
			priceField.setHint("Price: "+((ShapeItem)base).price);

			sellPriceField.setHint("Sell Price: "+((ShapeItem)base).sellPrice);
			
			prepareTimeField.setHint("Prepare Time: "+((ShapeItem)base).prepareTime);
			
			cooldownField.setHint("Cooldown: "+((ShapeItem)base).createCooldown);
			
			defenderScaleFactorField.setHint("Scale Factor : "+((ShapeItem)base).scaleFactor);
			
			attackerList.setVisibility(View.INVISIBLE);
			defenderList.setVisibility(View.VISIBLE);
			producerList.setVisibility(View.INVISIBLE);
			
		}
		
		else if(base instanceof BlockItem){
			// In this branch the name hint is set before the text checks, unlike the other two
			// branches.
			producerNameField.setHint("Name: "+((BlockItem)base).name);
			
			if(((BlockItem)base).lifeText == null){
				producerLifeTextField.setVisibility(View.GONE);
			}else{
				producerLifeTextField.setVisibility(View.VISIBLE);
				producerLifeTextField.setHint("Life Text: "+((BlockItem)base).lifeText);
			}
			
			if(((BlockItem)base).productivityText == null){
				producerProductivityTextField.setVisibility(View.GONE);
			}else{
				producerProductivityTextField.setVisibility(View.VISIBLE);
				producerProductivityTextField.setHint("Productivity Text: "+((BlockItem)base).productivityText);
			}
			
			producerLifeField.setHint("Life: "+((BlockItem)base).life);
			
			producerDescriptionField.setHint("Desc.: "+((BlockItem)base).description);
			
			pearlSpeedField.setHint("Pearl Speed: "+((BlockItem)base).pearlProduceSpeed);
			
			pearlAmountField.setHint("Pearl Amount: "+((BlockItem)base).pearlProduceAmount);
			
			producerPriceField.setHint("Price: "+((BlockItem)base).price);

			producerSellPriceField.setHint("Sell Price: "+((BlockItem)base).sellPrice);
			
			producerCooldownField.setHint("Cooldown: "+((BlockItem)base).createCooldown);
			
			producerScaleFactorField.setHint("Scale Factor : "+((BlockItem)base).scaleFactor);
			
			attackerList.setVisibility(View.INVISIBLE);
			defenderList.setVisibility(View.INVISIBLE);
			producerList.setVisibility(View.VISIBLE);
		}
		
		
		
	}

	/**
	 * Called when a field gains focus, to put the stored value into it as editable text. Like
	 * every setter below, it does nothing when the entry is of another type.
	 */
	public void setNameField(BaseItem base){
		if(base instanceof ObjectEntry){
			creatureNameField.setText(((ObjectEntry)base).name);
		}
	}
	
	public void setLifeTextField(BaseItem base){	
		if(base instanceof ObjectEntry){
			// Passes the String straight to setText, while the ShapeItem and BlockItem setters
			// prefix "" and would render a null value as "null".
			attackerLifeText.setText(((ObjectEntry)base).lifeText);
		}
	}
	
	public void setSpeedTextField(BaseItem base){	
		if(base instanceof ObjectEntry){
			attackerSpeedText.setText(((ObjectEntry)base).speedText);
		}
	}
	
	public void setDpsTextField(BaseItem base){	
		if(base instanceof ObjectEntry){
			attackerDpsText.setText(((ObjectEntry)base).dpsText);
		}
	}
	public void setLifeField( BaseItem base){	
		if(base instanceof ObjectEntry){
			// The "" prefix turns the float into text, for example 120.0f into "120.0", which
			// Float.valueOf parses back unchanged if the field is saved as is.
			creatureLifeField.setText(""+((ObjectEntry)base).life);
		}
	}
	
	public void setDescriptionField( BaseItem base){	
		if(base instanceof ObjectEntry){
			creatureDescriptionField.setText(""+((ObjectEntry)base).description);
		}
	}
	
	public void setWalkSpeedField( BaseItem base){	
		if(base instanceof ObjectEntry){
			// An int walk speed of 3 becomes "3", which Integer.parseInt reads back as 3.
			creatureWalkSpeedField.setText(""+((ObjectEntry)base).walkSpeed);
		}
	}
	
	public void setDpsField( BaseItem base){	
		if(base instanceof ObjectEntry){
			creatureDpsField.setText(""+((ObjectEntry)base).dps);
		}
	}
	
	public void setTextureIdField( BaseItem base){	
		if(base instanceof ObjectEntry){
			creatureTextureIdField.setText(""+((ObjectEntry)base).textureId);
		}
	}
	
	public void setScaleFactorField( BaseItem base){	
		if(base instanceof ObjectEntry){
			creatureScaleFactorField.setText(""+((ObjectEntry)base).scaleFactor);
		}
	}
	
	public void setDefenderNameField( BaseItem base){	
		if(base instanceof ShapeItem){
			// From here on the setters use "" + value, so a null name would appear as the text
			// "null".
			defenderNameField.setText(""+((ShapeItem)base).name);
		}
	}
	
	public void setDefenderLifeTextField( BaseItem base){	
		if(base instanceof ShapeItem){
			// Null life text keeps this field hidden in showCreature, so it cannot normally gain
			// focus and reach this setter.
			defenderLifeTextField.setText(""+((ShapeItem)base).lifeText);
		}
	}
	
	public void setDefenderPowerTextField( BaseItem base){	
		if(base instanceof ShapeItem){
			defenderPowerTextField.setText(""+((ShapeItem)base).powerText);
		}
	}
	
	public void setDefenderLifeField( BaseItem base){	
		if(base instanceof ShapeItem){
			defenderLifeField.setText(""+((ShapeItem)base).life);
		}
	}
	
	public void setDefenderDescriptionField( BaseItem base){	
		if(base instanceof ShapeItem){
			defenderDescriptionField.setText(""+((ShapeItem)base).description);
		}
	}
	
	public void setAttackSpeedField( BaseItem base){	
		if(base instanceof ShapeItem){
			creatureAttackSpeedField.setText(""+((ShapeItem)base).attackSpeed);
		}
	}
	
	public void setAttackRangeField( BaseItem base){	
		if(base instanceof ShapeItem){
			creatureAttackRangeField.setText(""+((ShapeItem)base).attackRange);
		}
	}
	
	public void setPriceField( BaseItem base){	
		if(base instanceof ShapeItem){
			priceField.setText(""+((ShapeItem)base).price);
		}
	}
	
	public void setSellPriceField( BaseItem base){	
		if(base instanceof ShapeItem){
			sellPriceField.setText(""+((ShapeItem)base).sellPrice);
		}
	}
	
	public void setPrepareTimeField( BaseItem base){	
		if(base instanceof ShapeItem){
			prepareTimeField.setText(""+((ShapeItem)base).prepareTime);
		}
	}
	
	public void setCooldownField( BaseItem base){	
		if(base instanceof ShapeItem){
			cooldownField.setText(""+((ShapeItem)base).createCooldown);
		}
	}
	
	public void setDefenderScaleFactorField( BaseItem base){	
		if(base instanceof ShapeItem){
			defenderScaleFactorField.setText(""+((ShapeItem)base).scaleFactor);
		}
	}
	
	/**
	 * BlockItem setters follow the same pattern for the producer panel.
	 */
	public void setProducerNameField( BaseItem base){	
		if(base instanceof BlockItem){
			producerNameField.setText(""+((BlockItem)base).name);
		}
	}
	
	public void setProducerDescriptionField( BaseItem base){	
		if(base instanceof BlockItem){
			producerDescriptionField.setText(""+((BlockItem)base).description);
		}
	}
	
	public void setProducerLifeField( BaseItem base){	
		if(base instanceof BlockItem){
			producerLifeField.setText(""+((BlockItem)base).life);
		}
	}
	
	public void setPearlSpeedField( BaseItem base){	
		if(base instanceof BlockItem){
			pearlSpeedField.setText(""+((BlockItem)base).pearlProduceSpeed);
		}
	}
	
	public void setPearlAmountField( BaseItem base){	
		if(base instanceof BlockItem){
			pearlAmountField.setText(""+((BlockItem)base).pearlProduceAmount);
		}
	}
	
	public void setProducerPriceField( BaseItem base){	
		if(base instanceof BlockItem){
			producerPriceField.setText(""+((BlockItem)base).price);
		}
	}
	public void setProducerSellPriceField( BaseItem base){	
		if(base instanceof BlockItem){
			producerSellPriceField.setText(""+((BlockItem)base).sellPrice);
		}
	}
	
	public void setProducerCooldownField( BaseItem base){	
		if(base instanceof BlockItem){
			producerCooldownField.setText(""+((BlockItem)base).createCooldown);
		}
	}
	
	public void setProducerScaleFactorField( BaseItem base){	
		if(base instanceof BlockItem){
			producerScaleFactorField.setText(""+((BlockItem)base).scaleFactor);
		}
	}
	
	public void setProducerLifeTextField( BaseItem base){	
		if(base instanceof BlockItem){
			producerLifeTextField.setText(""+((BlockItem)base).lifeText);
		}
	}
	
	public void setProducerProductivityTextField( BaseItem base){	
		if(base instanceof BlockItem){
			producerProductivityTextField.setText(""+((BlockItem)base).productivityText);
		}
	}
	
	/**
	 * Builds the dialog. The order matters: content view, then view lookups, then listeners, then
	 * the roster.
	 */
	public CreatureEditDialog(Context context,BaseEditorScreen dataSource) {
		// Applies the Confirm_Dialog style resource to the dialog window.
		super(context, R.style.Confirm_Dialog);
		
		// Must come before every findViewById below, since the views exist only once the content
		// view is inflated.
		setContentView(R.layout.creatures_edit_dialog);
		this.context = context;
		this.dataSource = dataSource;
		
		nameLabel = (TextView)findViewById(R.id.itemNameId);
		
		closeButton = (Button)findViewById(R.id.btnCreaturesDescClose);
		backButton = (Button)findViewById(R.id.btnBack);
		saveButton = (Button)findViewById(R.id.saveEditDataBtn);
		
		rightSidePanel = (RelativeLayout)findViewById(R.id.rightSide);
		
		gridView = (GridView)findViewById(R.id.gridview);
		
		attackerList = (ScrollView)findViewById(R.id.attackerList);
		defenderList = (ScrollView)findViewById(R.id.defenderList);
		producerList = (ScrollView)findViewById(R.id.producerList);
		
		
		// Close, Back and Save all route to onClick.
		closeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
		attackerLifeText = (EditText)findViewById(R.id.attackerLifeText);
		attackerSpeedText = (EditText)findViewById(R.id.attackerSpeedText);
		attackerDpsText = (EditText)findViewById(R.id.attackerDPSText);
		creatureLifeField = (EditText)findViewById(R.id.creatureLife);
		creatureWalkSpeedField = (EditText)findViewById(R.id.creatureWalkSpeed);
		creatureDpsField = (EditText)findViewById(R.id.creatureDps);
		creatureTextureIdField = (EditText)findViewById(R.id.creatureTextureId);
		creatureDescriptionField = (EditText)findViewById(R.id.creatureDescription);
		creatureNameField = (EditText)findViewById(R.id.creatureName);
		creatureScaleFactorField = (EditText)findViewById(R.id.creatureScaleFactor);
		
		defenderLifeTextField = (EditText)findViewById(R.id.defenderLifeText);
		defenderPowerTextField = (EditText)findViewById(R.id.defenderPowerText);
		defenderNameField = (EditText)findViewById(R.id.defenderName);	
		defenderLifeField = (EditText)findViewById(R.id.defenderLife);
		defenderDescriptionField = (EditText)findViewById(R.id.defenderDescription);
		defenderScaleFactorField = (EditText)findViewById(R.id.defenderScaleFactor);
		
		creatureAttackSpeedField = (EditText)findViewById(R.id.creatureAttackSpeed);
		creatureAttackRangeField = (EditText)findViewById(R.id.creatureAttackRange);
		priceField = (EditText)findViewById(R.id.price);
		sellPriceField = (EditText)findViewById(R.id.sellPrice);
		prepareTimeField = (EditText)findViewById(R.id.prepareTime);
		cooldownField = (EditText)findViewById(R.id.cooldown);
		
		
		pearlSpeedField = (EditText)findViewById(R.id.pearlSpeed);
		pearlAmountField = (EditText)findViewById(R.id.pearlAmount);
		producerNameField = (EditText)findViewById(R.id.producerName);
		producerLifeTextField = (EditText)findViewById(R.id.producerLifeText);
		producerProductivityTextField = (EditText)findViewById(R.id.producerProductivityText);
		producerLifeField = (EditText)findViewById(R.id.producerLife);
		producerDescriptionField = (EditText)findViewById(R.id.producerDescription);
		producerPriceField = (EditText)findViewById(R.id.producerPrice);
		producerSellPriceField = (EditText)findViewById(R.id.producerSellPrice);
		producerCooldownField = (EditText)findViewById(R.id.producerCooldown);
		producerScaleFactorField = (EditText)findViewById(R.id.producerScaleFactor);
		
		
		
		// Every EditText reports focus to this dialog; a field without this registration would
		// never be filled on focus or cleared on leaving.
		attackerLifeText.setOnFocusChangeListener(this);
		attackerSpeedText.setOnFocusChangeListener(this);
		attackerDpsText.setOnFocusChangeListener(this);
		defenderLifeTextField.setOnFocusChangeListener(this);
		defenderPowerTextField.setOnFocusChangeListener(this);
		creatureNameField.setOnFocusChangeListener(this);
		creatureLifeField.setOnFocusChangeListener(this);
		creatureWalkSpeedField.setOnFocusChangeListener(this);
		creatureDescriptionField.setOnFocusChangeListener(this);
		creatureDpsField.setOnFocusChangeListener(this);
		creatureTextureIdField.setOnFocusChangeListener(this);
		creatureScaleFactorField.setOnFocusChangeListener(this);
		defenderNameField.setOnFocusChangeListener(this);
		defenderLifeField.setOnFocusChangeListener(this);
		defenderDescriptionField.setOnFocusChangeListener(this);
		defenderScaleFactorField.setOnFocusChangeListener(this);
		creatureAttackSpeedField.setOnFocusChangeListener(this);
		creatureAttackRangeField.setOnFocusChangeListener(this);
		priceField.setOnFocusChangeListener(this);
		sellPriceField.setOnFocusChangeListener(this);
		prepareTimeField.setOnFocusChangeListener(this);
		cooldownField.setOnFocusChangeListener(this);
		pearlSpeedField.setOnFocusChangeListener(this);
		pearlAmountField.setOnFocusChangeListener(this);
		producerNameField.setOnFocusChangeListener(this);
		producerLifeField.setOnFocusChangeListener(this);
		producerDescriptionField.setOnFocusChangeListener(this);
		producerPriceField.setOnFocusChangeListener(this);
		producerSellPriceField.setOnFocusChangeListener(this);
		producerCooldownField.setOnFocusChangeListener(this);
		producerScaleFactorField.setOnFocusChangeListener(this);
		producerLifeTextField.setOnFocusChangeListener(this);
		producerProductivityTextField.setOnFocusChangeListener(this);
		
		
		// Last step, because it uses the label, grid, panels, fields and dataSource bound above.
		setupCreatureList();
	}
	/**
	 * Hides the grid, the right side and all three panels, while the buttons keep their
	 * visibility.
	 */
	public void hidePanels(){
		rightSidePanel.setVisibility(View.INVISIBLE);
		gridView.setVisibility(View.INVISIBLE);
		attackerList.setVisibility(View.INVISIBLE);
		defenderList.setVisibility(View.INVISIBLE);
		producerList.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Makes the back and save buttons, the right side and the grid visible, and shows only the
	 * BlockItem panel.
	 */
	public void showPanels(){
		backButton.setVisibility(View.VISIBLE);
		rightSidePanel.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		attackerList.setVisibility(View.INVISIBLE);
		defenderList.setVisibility(View.INVISIBLE);
		producerList.setVisibility(View.VISIBLE);
		
		// Sets the same visibility as the earlier saveButton line.
		saveButton.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Dispatches on the clicked view's id.
	 */
	@Override
	public void onClick(View view) {
		// Close ends the dialog with dismiss.
		if(view.getId() == R.id.btnCreaturesDescClose){
			dismiss();
		}else if(view.getId() == R.id.btnBack){
			
			// Back only hides views. In this class, setupCreatureList is the one place that calls
			// showPanels again.
			hidePanels();
			
		}else if(view.getId() == R.id.saveEditDataBtn){
			// Writes into creature.getCreature(), the same item the focus handlers fill from, so
			// creature must be set before Save is pressed.
			// Text that is not a number stops the save before the file is written, and is shown.
			try {
				saveCreature(creature.getCreature());
			} catch (NumberFormatException e) {
				// The exception message names the bad text, for example For input string: "fast".
				ToastHelper.showText(context, "Not saved: " + e.getMessage());
			}
		}
	}
    
	// On focus the field gets the current value; on leaving unchanged it is cleared and the hints are
	// refreshed, while a typed edit stays for Save.
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		
		// A typed edit stays in its field for Save: leaving does not clear it, and coming back does
		// not replace it with the stored value.
		if(hasFocus ? ((EditText)view).length() > 0 : !((EditText)view).getText().toString().equals(focusText)){
			// Coming back to a field that already holds a typed edit leaves focusText null, so the
			// text never equals it on leaving and the edit is kept again.
			focusText = null;
			// Skips both the fill from the stored value and the focusText capture at the end.
			return;
		}
		// Every branch calls creature.getCreature(), so creature must be non-null before the first
		// focus change.
		if(view.getId() == R.id.creatureName){
			// Each branch below fills the field on gain and clears it on loss.
			if(hasFocus){
				// Puts the stored name in as text so it can be edited instead of typed from
				// scratch.
				setNameField(creature.getCreature());
			}else{
				// Clearing happens only for an unchanged field, which keeps saveCreature from
				// writing back text the user did not change.
				creatureNameField.setText("");
				// Re-applies the hints, so the emptied field shows its stored value again.
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.attackerLifeText){
			if(hasFocus){
				setLifeTextField(creature.getCreature());
			}else{
				attackerLifeText.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.attackerSpeedText){
			if(hasFocus){
				setSpeedTextField(creature.getCreature());
			}else{
				attackerSpeedText.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.attackerDPSText){
			if(hasFocus){
				setDpsTextField(creature.getCreature());
			}else{
				attackerDpsText.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureLife){
			// Example: life 120.0 fills "120.0"; leaving it as is clears the field, while changing
			// it to "150" keeps "150" until Save.
			if(hasFocus){
				setLifeField(creature.getCreature());
			}else{
				creatureLifeField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureDescription){
			if(hasFocus){
				setDescriptionField(creature.getCreature());
			}else{
				creatureDescriptionField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureWalkSpeed){
			if(hasFocus){
				setWalkSpeedField(creature.getCreature());
			}else{
				creatureWalkSpeedField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureDps){
			if(hasFocus){
				setDpsField(creature.getCreature());
			}else{
				creatureDpsField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureTextureId){
			if(hasFocus){
				setTextureIdField(creature.getCreature());
			}else{
				creatureTextureIdField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureScaleFactor){
			if(hasFocus){
				setScaleFactorField(creature.getCreature());
			}else{
				creatureScaleFactorField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.defenderName){
			if(hasFocus){
				setDefenderNameField(creature.getCreature());
			}else{
				defenderNameField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.defenderLifeText){
			if(hasFocus){
				setDefenderLifeTextField(creature.getCreature());
			}else{
				defenderLifeTextField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.defenderPowerText){
			if(hasFocus){
				setDefenderPowerTextField(creature.getCreature());
			}else{
				defenderPowerTextField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.defenderLife){
			if(hasFocus){
				setDefenderLifeField(creature.getCreature());
			}else{
				defenderLifeField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.defenderDescription){
			if(hasFocus){
				setDefenderDescriptionField(creature.getCreature());
			}else{
				defenderDescriptionField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureAttackSpeed){
			if(hasFocus){
				setAttackSpeedField(creature.getCreature());
			}else{
				creatureAttackSpeedField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.creatureAttackRange){
			if(hasFocus){
				setAttackRangeField(creature.getCreature());
			}else{
				creatureAttackRangeField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.price){
			// Price is filled as an int such as "40", so typing "40.5" here makes the next Save
			// fail in Integer.parseInt.
			if(hasFocus){
				setPriceField(creature.getCreature());
			}else{
				priceField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.sellPrice){
			if(hasFocus){
				setSellPriceField(creature.getCreature());
			}else{
				sellPriceField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.prepareTime){
			if(hasFocus){
				setPrepareTimeField(creature.getCreature());
			}else{
				prepareTimeField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.cooldown){
			if(hasFocus){
				setCooldownField(creature.getCreature());
			}else{
				cooldownField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.defenderScaleFactor){
			if(hasFocus){
				setDefenderScaleFactorField(creature.getCreature());
			}else{
				defenderScaleFactorField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerName){
			// Producer branches use the same gain and loss pattern on the BlockItem panel.
			if(hasFocus){
				setProducerNameField(creature.getCreature());
			}else{
				producerNameField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerLifeText){
			if(hasFocus){
				setProducerLifeTextField(creature.getCreature());
			}else{
				producerLifeTextField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerProductivityText){
			if(hasFocus){
				setProducerProductivityTextField(creature.getCreature());
			}else{
				producerProductivityTextField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerDescription){
			if(hasFocus){
				setProducerDescriptionField(creature.getCreature());
			}else{
				producerDescriptionField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerLife){
			if(hasFocus){
				setProducerLifeField(creature.getCreature());
			}else{
				producerLifeField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.pearlSpeed){
			if(hasFocus){
				setPearlSpeedField(creature.getCreature());
			}else{
				pearlSpeedField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.pearlAmount){
			if(hasFocus){
				setPearlAmountField(creature.getCreature());
			}else{
				pearlAmountField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerPrice){
			if(hasFocus){
				setProducerPriceField(creature.getCreature());
			}else{
				producerPriceField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerSellPrice){
			if(hasFocus){
				setProducerSellPriceField(creature.getCreature());
			}else{
				producerSellPriceField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerCooldown){
			if(hasFocus){
				setProducerCooldownField(creature.getCreature());
			}else{
				producerCooldownField.setText("");
				showCreature(creature.getCreature());
			}
		}else if(view.getId() == R.id.producerScaleFactor){
			if(hasFocus){
				setProducerScaleFactorField(creature.getCreature());
			}else{
				producerScaleFactorField.setText("");
				showCreature(creature.getCreature());
			}
		}
		// Captured after the branch has filled the field, so focusText holds the stored value, for
		// example "120.0". Leaving with exactly that text later counts as unchanged. Erasing the
		// text to "" counts as an edit, which saveCreature treats as keeping the stored value.
		if(hasFocus){
			focusText = ((EditText)view).getText().toString();
		}
	}

}
