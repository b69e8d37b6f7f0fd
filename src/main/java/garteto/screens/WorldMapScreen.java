/*
 * Builds the level-select map for the current pack. It adds a background cut from the pack's
 * texture, then one LevelItem per level, set out eight per row downward from the top edge, each
 * opening its level through OpenLevelListener. Last comes an add-level button placed after the
 * final item. buttonsX, buttonsY, lastX and lastY are overwritten for every item, so after the
 * loop they hold the last item's values.
 */
package garteto.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import garteto.actor.ExternallyBatchedImage;
import garteto.actor.LevelItem;
import garteto.graphics.Texture;
import garteto.model.LevelData;
import garteto.model.LevelPack;
import garteto.model.PackRegistry;
import garteto.scenes.MenuScene;
import garteto.widgets.Button2;
import garteto.util.ActorUtils;
import garteto.util.Constants;

public class WorldMapScreen extends BaseEditorScreen {

	LevelPack pack;
	LevelData newLevel;
	PackRegistry progress = new PackRegistry();
	float buttonsX = 0;
	float buttonsY = 0;
	float lastX = 0;
	float lastY = 0;

	public WorldMapScreen(int width, int height, boolean stretch,
			MenuScene scene) {
		super(width, height, stretch, scene );
		this.buildLevelButtons();
	}

	public void buildLevelButtons() {

		com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = context.context.registry.assets.getAtlas();
		float topEdge = getHeight();

		TextureRegion mapFrame;
        // draw bg
		Texture packLevelBMP = this.context.context.registry.assets
				.getBackground(this.context.context.registry.session.getPack());
		// TextureRegion takes x, y, width and height, so screenSize[1] is the width and
		// screenSize[0] the height.
		mapFrame = new TextureRegion(
				packLevelBMP, 0, 0, Constants.screenSize[1], Constants.screenSize[0]);
        ExternallyBatchedImage mapImg = new ExternallyBatchedImage("BG", mapFrame);
        mapImg.beginExternalBatch();
        this.addActor( mapImg );


		int levelPacksIndex = this.context.context.registry.session.getPack();
		int levelsCount = ((LevelPack) this.context.context.registry.creatureData.gameConfig.packs.get(levelPacksIndex)).levelCount;
		LevelItem levelButton;
		
        int col;
        int row;
		
		for (int i = 1; i <= levelsCount; i++) {

			levelButton = new LevelItem(i, this.context);

			// Levels count from 1, and columns run 1 to 8. For example, i = 9 gives col 1 and row
			// 1, while i = 8 gives col 0 and row 1, which is corrected below.
			col = i % 8;
			row = i / 8;

			// A multiple of 8 ends its row: i = 8 becomes col 8 and row 0 instead of col 0 and row
			// 1.
			if (col == 0) {
				row--;

				col = 8;
			}

            // Place button on screen.
            levelButton.x = (col * 10 + (col - 1)
					* levelButton.width);
			// Places the add button 40 past the item's right edge; buttonsY below sets it 30 above
			// the item's y.
			buttonsX = levelButton.x
					+ levelButton.width + 40;

			// Row 0 sits one item height plus 10 below topEdge, and each further row moves down by
			// the same step.
			levelButton.y = (topEdge - (row + 1)
					* (levelButton.height + 10));

            buttonsY = levelButton.y + 30;

			lastX = levelButton.x;
			lastY = levelButton.y;
			levelButton.listener = new OpenLevelListener(this);

			this.addActor(levelButton);
		}

		// Must run after the loop, which sets buttonsX and buttonsY. With zero levels, both stay 0
		// and the button sits at the origin.
		this.createNewLevelBtn(atlas);
	}

	private void createNewLevelBtn(com.badlogic.gdx.graphics.g2d.TextureAtlas atlas) {
		// Create the normal and pressed button images
		AtlasRegion buttonImg = atlas.findRegion("addLevelBtn");
		AtlasRegion activeButtonImg = atlas
				.findRegion("addLevelBtnPressed");

		addLevelButton = new Button2("freeBtn", buttonImg,
				activeButtonImg);
		ActorUtils.applyLayout(addLevelButton, buttonImg, 0);

		addLevelButton.listener = new AddLevelListener(this);

		this.addActor(addLevelButton);
		addLevelButton.x = buttonsX;
		addLevelButton.y = buttonsY;
	}

    @Override
	public void dispose() {
		super.dispose();
	}
}
