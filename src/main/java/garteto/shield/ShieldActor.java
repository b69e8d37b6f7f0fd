package garteto.shield;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.InputStream;
import java.util.ArrayList;

import garteto.actor.CharacterActor;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.graphics.TextureFilter;
import garteto.model.ResourceExtractor;
import garteto.parsing.CreatureHandler;
import garteto.scene.Actor;
import garteto.screens.BaseEditorScreen;
import garteto.util.Constants;

/**
 * Actor whose visuals live in a CharacterActor root. draw and hit do nothing, so this actor itself
 * is never drawn or hit.
 */
public class ShieldActor extends Actor {

    protected CharacterActor root = null;
    protected BaseEditorScreen screen;
    protected ResourceExtractor data;
    
    protected TextureAtlas atlas;
    protected ArrayList regions;
    
    public ShieldActor(ResourceExtractor data, BaseEditorScreen editorScreen) {
    	super(data.name);
    	
    	screen = editorScreen;
    	this.data = data;
    	
		// reuse the atlas of an already loaded shield of the same kind
		ShieldActor loaded = editorScreen.context.context.registry.assets.getStatusEffect(data);
		// The first shield of a kind loads the atlas and registers itself, so later shields of
		// that kind share this atlas.
		if (loaded == null) {
			// screenSize[0] must be 320, 480 or 600. Any other value leaves atlas null, and the
			// lookup below throws.
			if (Constants.screenSize[0] == 320) {
				atlas = new TextureAtlas(AppContext.files.getFile("gfx/shield_pack_320_480/" + data.textureId + "/pack", FileType.Internal));
			} else if (Constants.screenSize[0] == 480) {
				atlas = new TextureAtlas(AppContext.files.getFile("gfx/shield_pack_480_800/" + data.textureId + "/pack", FileType.Internal));
			} else if (Constants.screenSize[0] == 600) {
				atlas = new TextureAtlas(AppContext.files.getFile("gfx/shield_pack_600_1024/" + data.textureId + "/pack", FileType.Internal));
			}
			
			editorScreen.context.context.registry.assets.addStatusEffect(this);
		} else {
			atlas = loaded.atlas;
		}
    	
		// Regions are looked up by textureId as text, matching the pack folder. For example,
		// textureId 64 uses ".../64/pack" and the regions named "64".
		regions = (ArrayList)atlas.findRegions(String.valueOf(data.textureId));
        applyLinearFilter();
        
		root = new CharacterActor(data.name, regions);
		
		// Shifts the root by half of (l − 100) of the first region. For example, l = 160 lowers x
		// by 30, and l = 100 leaves it unchanged.
		root.x -= (((AtlasRegion)regions.get(0)).originalWidth - 100) / 2;
		root.y -= (((AtlasRegion)regions.get(0)).originalHeight - 100) / 2;
		
		CreatureHandler handler = new CreatureHandler(root);
		try {
			// The parser is shared, so the handler is set just before parsing. The XML file is
			// chosen by id, not textureId.
			editorScreen.context.context.registry.xmlParser.setHandler(handler);
			InputStream stream = AppContext.files.getFile("gfx/shields_xml/" + this.data.id + ".xml", FileType.Internal).read();
			editorScreen.context.context.registry.xmlParser.parse(stream);
		} catch (Exception e) {
			// Parse or read errors are only printed, and the constructor still completes.
			e.printStackTrace();
		}
    }
    
    public void reveal() {
    	root.setFrame(root.getSwimStartClip().startFrame);
    }
    
    public void dismiss() {
    	// The listener is set before play so that the clip finishing removes root. It replaces any
    	// previous listener.
    	root.getDieEndClip().listener = new ShieldCloseListener(this);
    	root.setFrame(root.getDieStartClip().startFrame);
    }
    
    public void applyLinearFilter() {
        // Every region is filtered, including regions taken from a shared atlas.
        for (int i = 0; i < regions.size(); i++) {
        	((AtlasRegion)regions.get(i)).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
    }
    
    public CharacterActor getRoot() {
    	return root;
    }
    
    /**
     * Use this function in a Scene to update the actor
     */
    public void update(float deltaTime) {
    	root.update(deltaTime);
    }
    
    public ResourceExtractor getData() {
    	return data;
    }
    
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
    }

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	public boolean touchDragged(float screenX, float screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(float x, float y, int pointer) {
		return false;
	}

}
