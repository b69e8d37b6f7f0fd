/*
 * A game actor whose animation frames come from the bullet atlas and whose clip keyframes are read
 * from an XML file by a CreatureHandler. placeAt positions it and plays the start clip, and
 * LaunchCallback switches it to the swim clip when that clip ends. update moves it at the type's
 * speed until it expires. An animated explode plays the die clip and removes the bullet at its end
 * through ExpireCallback, while subclasses put their own listener on the die clip.
 */
package garteto.bullets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.InputStream;
import java.util.ArrayList;

import garteto.actor.AnimationParser;
import garteto.actor.CharacterActor;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.graphics.TextureFilter;
import garteto.screens.BaseEditorScreen;
import garteto.model.FrameData;
import garteto.units2.ShieldedFish;
import garteto.parsing.CreatureHandler;
import garteto.effects.KeyframeHandler;

/**
 * Frames come from the asset cache under "bullet" plus type.textureId, and keyframes come from
 * gfx/bullets_xml.
 */
public class Bullet extends CharacterActor
{
	// Origin of the bullet.
	protected float spawnX, spawnY;
	/**
	 * Read by the burn and freeze callbacks after the die clip, so it must be set before those
	 * bullets explode with animation.
	 */
	protected ShieldedFish target;

	protected TextureAtlas effectData = null;
	/**
	 * Stays null until loadEffect runs.
	 */
	protected AnimationParser effect = null;
	
	// Has the bullet exploded?
	protected boolean expired = false;
	
	// Whether the bullet is moving.
	protected Boolean active = true;
	
	protected FrameData type;
	
	protected BaseEditorScreen game;
	
	protected ArrayList packFrames;
	
	public Bullet(String name, FrameData type, BaseEditorScreen game)
	{
		super(name, game.context.context.registry.assets.getBulletPack().findRegions("bullet" + type.textureId));
		this.game = game;
		this.type = type;
		// Holds the same regions passed to super, used here to set texture filters.
		packFrames = game.context.context.registry.assets.getBulletPack().findRegions("bullet" + this.type.textureId);
		setLinearFilters();
		
		CreatureHandler handler = new CreatureHandler(this);
		
		try
		{
			// The parser is shared through the registry, so the handler must be set before each
			// parse to decide where the parsed data goes.
			game.context.context.registry.xmlParser.setHandler(handler);
			InputStream fileStream = AppContext.files.getFile("gfx/bullets_xml/" + this.type.textureId + ".xml", FileType.Internal).read();
			game.context.context.registry.xmlParser.parse(fileStream);
		}
		catch (Exception e)
		{
			// Errors are printed and construction goes on, leaving the bullet with its frames but
			// possibly without clip data.
			e.printStackTrace();
		}
	}
	
	public AnimationParser getEffect()
	{
		return effect;
	}
	
	public void loadEffect(String effectName)
	{			
		effectData = game.context.context.registry.assets.getEffectPack(effectName);
		ArrayList frames = effectData.getRegions();
		effect = new AnimationParser(effectName, frames);
		
		KeyframeHandler handler = new KeyframeHandler(effect);
		
		try
		{
			game.context.context.registry.xmlParser.setHandler(handler);
			InputStream fileStream = AppContext.files.getFile("gfx/effects_xml/" + effectName + ".xml", FileType.Internal).read();
			game.context.context.registry.xmlParser.parse(fileStream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setLinearFilters()
	{
		for (int i = 0; i < packFrames.size(); i++) ((AtlasRegion)packFrames.get(i)).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	public void placeAt(float x, float y)
	{
		this.spawnX = x;
		this.spawnY = y;
		// The atlas trims frames, so offsets are undone: with originalHeight 64, packedHeight 40
		// and offsetY 10, y becomes spawnY - 14.
		AtlasRegion frame = (AtlasRegion) frames.get(0);
		this.x = (spawnX - frame.offsetX);
		this.y = (y - (frame.originalHeight - frame.packedHeight - frame.offsetY));
		this.originX = 0;
		// Rotation origin is the left edge at mid-height.
		this.originY = this.height / 2;
		
		setFrame(getStartClip().startFrame);
		getStartEndClip().listener = new LaunchCallback(this);	
	}
	
	public void explode(boolean animated)
	{
		explodeWithSound(animated, "none");
	}
	
	public void explodeWithSound(boolean animated, String sound)
	{
		// Set first, so update stops moving the bullet while the die clip plays.
		this.expired = true;
		
		if (animated)
		{
			getDieEndClip().listener = new ExpireCallback(this);
			if (sound != "none") if (game.context.context.registry.session.prefs.isSoundOn()) game.context.context.registry.assets.getSound(sound).play();
			setFrame(getDieStartClip().startFrame);
		}
		else
		{
			// With no animation, the bullet leaves at once.
			remove();
		}
	}
	
	/**
	 * Runs only the animation step, with no movement; subclasses call it to supply their own
	 * motion.
	 */
	public void updateBase(float deltaTime)
	{
		super.update(deltaTime);
	}
	
	private float speedRamp = 1.0f;
	@Override
	public void update(float deltaTime)
	{
		super.update(deltaTime);
		
		if (!this.expired && this.active)
		{
			// Raises the factor by 0.05 per update while it is below 1.
			if (speedRamp < 1f) speedRamp += 0.05;
			// Velocity per second is type.speedX along x and type.speedY along y. A speedX
			// of 200 at deltaTime 0.016 moves 3.2.
			x += ((deltaTime * type.speedX) * speedRamp);
			y += ((deltaTime * type.speedY) * speedRamp);
		}	
	}
	
	public FrameData getType()
	{
		return type;
	}
	
	public void setTarget(ShieldedFish target)
	{
		this.target = target;
	}
	
	@Override
	public void dispose()
	{
	}
	
	@Override
	public void remove()
	{
		// dispose runs before the actor is removed.
		dispose();
		super.remove();
	}
}
