/*
 * Level editor screen. Construction builds the pack's background and a WaveManager as the lane
 * selector. It then adds the editor buttons (new wave, plus, minus, almanac, level upload,
 * creature upload, wave edit, save) and a number label, each button with its own listener.
 * findLastAttacker searches the selector's lanes for the fish in the last slot of the last group
 * of the current level. Disposal pauses the selector before the base disposal runs.
 */
package garteto.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.Vector;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import garteto.actor.ExternallyBatchedImage;
import garteto.model.GroupData;
import garteto.units2.ShieldedFish;
import garteto.scenes.LoadingScene;
import garteto.hud.TouchableSprite;
import garteto.util.ActorUtils;
import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.Label;

public class MainEditorScreen extends BaseEditorScreen {

	public MainEditorScreen(float width, float height, boolean stretch, LoadingScene context) {
		super(width, height, stretch, context);
		// Widgets are built only after super has stored context, since every asset lookup goes
		// through it.
		initWidgets();		
	}

	public void initWidgets(){
		// The region spans the full screen, with screenSize[1] as width and screenSize[0] as
		// height.
		background = new ExternallyBatchedImage("BG", new TextureRegion(context.context.registry.assets.getBackground(context.context.registry.session.getPack()), 0, 0,
				Constants.screenSize[1], Constants.screenSize[0]));
		addActor(background);
		
		// The manager is initialised before it is put on the stage.
		selector = new WaveManager(context.context.registry.assets.getAtlas(), this);
		((WaveManager)selector).init();
		addActor(selector);
		
		AtlasRegion newWaveRegion = context.context.registry.assets.getAtlas().findRegion("newWaveBtn");
		newWaveButton = new Button2("newWave", newWaveRegion, context.context.registry.assets.getAtlas().findRegion("newWaveBtnPressed"));
		ActorUtils.applyLayout(newWaveButton, newWaveRegion, 0);
		addActor(newWaveButton);
		newWaveButton.listener = new NewWaveButtonListener(this);
		
		AtlasRegion plusRegion  = context.context.registry.assets.getAtlas().findRegion("plusBtn");
		zoomInButton = new TouchableSprite("zoomInBtn", plusRegion, context.context.registry.assets.getAtlas().findRegion("plusBtnPressed"));
		// Both plus and minus sprites play the shared button sound at volume 0.7.
		zoomInButton.setSound(context.context.registry.assets.getButtonSound(), 0.7f);
		ActorUtils.applyLayout(zoomInButton, plusRegion, 0);
		zoomInButton.listener = new ColumnAddListener(this);
		addActor(zoomInButton);
		
		AtlasRegion minusRegion  = context.context.registry.assets.getAtlas().findRegion("minusBtn");
		zoomOutButton = new TouchableSprite("minusBtn", minusRegion, context.context.registry.assets.getAtlas().findRegion("minusBtnPressed"));
		zoomOutButton.setSound(context.context.registry.assets.getButtonSound(), 0.7f);
		ActorUtils.applyLayout(zoomOutButton, minusRegion, 0);
		zoomOutButton.listener = new ColumnRemoveListener(this);
		addActor(zoomOutButton);
		
		AtlasRegion almanacRegion = context.context.registry.assets.getAtlas().findRegion("almanacBtn");
		almanacButton = new Button2("freeBtn", almanacRegion, context.context.registry.assets.getAtlas().findRegion("almanacBtnPressed"));
		ActorUtils.applyLayout(almanacButton, almanacRegion, 0);
		almanacButton.listener = new EditorAlmanacListener(this);
		addActor(almanacButton);
		
		AtlasRegion uploadBtnTexture = context.context.registry.assets.getAtlas().findRegion("uploadLevelBtn");
		 uploadButton = new Button2("uploadBtn", uploadBtnTexture, context.context.registry.assets.getAtlas().findRegion("uploadLevelBtnPressed"));
        ActorUtils.applyLayout(uploadButton, uploadBtnTexture, 0);
        uploadButton.listener = new UploadLevelListener(this);
        addActor(uploadButton);
        
		AtlasRegion uploadCreatureBtnTexture = context.context.registry.assets.getAtlas().findRegion("uploadCreatureBtn");
		 uploadCreatureButton = new Button2("uploadCreatureBtn", uploadCreatureBtnTexture, context.context.registry.assets.getAtlas().findRegion("uploadCreatureBtnPressed"));
       ActorUtils.applyLayout(uploadCreatureButton, uploadCreatureBtnTexture, 0);
       uploadCreatureButton.listener = new UploadCreaturesListener(this);
       addActor(uploadCreatureButton);
       
       //********editWaveButton********
       AtlasRegion editWaveRegion = context.context.registry.assets.getAtlas().findRegion("editWaveBtn");
 		editWaveButton = new Button2("editWaveBtn", editWaveRegion, context.context.registry.assets.getAtlas().findRegion("editWaveBtnPressed"));
 		ActorUtils.applyLayout(editWaveButton, editWaveRegion, 0);
 		editWaveButton.listener = new EditWaveButtonListener(this);
 		addActor(editWaveButton);
 		
 		//=======SAVE========//
 		AtlasRegion saveTexture = context.context.registry.assets.getAtlas().findRegion("saveBtn");
		saveButton = new Button2("saveBtn", saveTexture, context.context.registry.assets.getAtlas().findRegion("saveBtnPressed"));
		ActorUtils.applyLayout(saveButton, saveTexture, 0);
        saveButton.listener = new SaveListener(this);
        addActor(saveButton);
        // The label starts as "1", 50 by 50, 60 from the left and 60 below the top edge given by
        // screenSize[0].
        label = new Label("label", context.context.registry.assets.getNumberFont(), "1");
        label.x = 60;
        label.y = Constants.screenSize[0] - 60;
        label.width = 50;
        label.height = 50;
        addActor(label);
	}
	/**
	 * Returns the fish at the last slot of the last group, scanning the lanes in order, or
	 * null if none. With 3 groups and 4 members in the last, that is level 2, slot 3.
	 */
	public ShieldedFish findLastAttacker(){
		// size is the number of groups in the current level.
		int size = context.context.registry.level.waves.size();
		// Lanes are scanned in order and the first match returned, so if two fish hold the last
		// group and slot, the one in the lower-indexed lane wins.
		for(int i = 0; i < selector.paths.size(); i++){
			// Every lane must be a PathData whose attackers hold only ShieldedFish, or the
			// casts throw ClassCastException.
			Vector attackers = selector.paths.get(i).attackers;
			for(int j = 0; j < attackers.size(); j++){
				ShieldedFish fish = (ShieldedFish) attackers.get(j);
				// Only a fish in the last group reaches groups.get(size - 1), so an empty group
				// list is never indexed at -1 unless a fish reports level -1.
				if(fish.getLevel() == size - 1){					
					if(fish.getSlot() == ((GroupData) context.context.registry.level.waves.get(size - 1)).slots.size() - 1){
						return fish;
					}
				}
			}
		}
		return null;
	}

	@Override
	public void dispose() {
		// The selector is paused before the base dispose disposes the listeners and the stage.
		selector.onPause();
		super.dispose();
	}
}
