/*
 * Loads game assets on first use and caches them: atlases, fonts, textures, music and sounds,
 * keyed by name, index or texture id. Most atlases come from a folder chosen by
 * Constants.screenSize[0] (320, 480 or 600); creature atlases instead use Constants.lowResolution.
 * The LevelLoader passed to the constructor supplies level.attackers and
 * creatureData.getShopItems, and these decide which creature packs and sounds stay loaded.
 * preloadCreatures and updateSounds load what a level needs, pruneCreaturePacks and reset dispose
 * what the current attackers no longer use, and disposeAll releases the creature packs, effect
 * packs and music. Every method that reads or writes the creature pack table is synchronized on
 * this instance.
 */
package garteto.level;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import garteto.shield.ShieldActor;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.graphics.Texture;
import garteto.graphics.TextureFilter;
import garteto.graphics.TextureWrap;
import garteto.loader.LevelLoader;
import garteto.lifecycle.PausableScreen;
import garteto.lifecycle.UpdatableScreen;
import garteto.model.BaseItem;
import garteto.model.ObjectEntry;
import garteto.model.ResourceExtractor;
import garteto.util.Constants;

public class AssetCache {
    private Texture background;
    private BitmapFont fontJanda;
    private BitmapFont fontJandaSmall;
    private BitmapFont fontJandaContur;
    private BitmapFont fontDoctor;
    private BitmapFont fontLucky;
    private TextureRegion effectRegion;
    private TextureRegion starRegion;
    private Texture cachedTexture;
    /**
     * Creature atlases keyed by a texture id written as a decimal string. putCreaturePack is the
     * only place that adds entries, so every key has the Integer.toString form that the lookup and
     * prune loops compare against.
     */
    private Hashtable creaturePacks = new Hashtable(1);
    /**
     * Shop item textures keyed by the boxed int type passed to getItemTexture.
     */
    private Hashtable shopTextures = new Hashtable();
    /**
     * ShieldActor entries searched in insertion order by getStatusEffect.
     */
    private ArrayList statusEffects = new ArrayList();
    /**
     * Index of the last background requested; getBackground compares against it to decide whether
     * to reload.
     */
    private int backgroundIndex = -1;
    private TextureAtlas uiPack;
    /**
     * Music tracks by name, filled by getMusic and emptied by releaseMusic and releaseAllMusic.
     */
    private Hashtable musicTracks = new Hashtable();
    /**
     * Sounds by name, shared by getSound, updateSounds and releaseUnusedSounds, so a sound fetched
     * through getSound can be disposed by the pruning paths.
     */
    private Hashtable soundEffects = new Hashtable();
    /**
     * Maps a sound name to a creature kind. A kind of -1 marks a sound that is always kept; any
     * other value keeps the sound only while some attacker or shop item has that kind.
     */
    private Hashtable soundKinds;
    private TextureAtlas introPack;
    private TextureAtlas loadingPack;
    private TextureAtlas starterPack;
    /**
     * Disposed and emptied by clearPlayingMusic, which disposeAll and reset call after
     * releaseAllMusic.
     */
    private Hashtable loadedMusic = new Hashtable();
    private TextureAtlas comicsPack;
    /**
     * -1 together with a null comicsPack means no comic atlas is held.
     */
    private int comicsIndex = -1;
    /**
     * Supplies level.attackers and creatureData. The level must be set before preloadCreatures,
     * updateSounds, pruneCreaturePacks or reset is called, because all four read
     * context.level.attackers.
     */
    private LevelLoader context = null;
    private HashMap effectPacks = new HashMap();
    private TextureAtlas particlePack;
    /**
     * Stored apart from soundEffects, so neither updateSounds nor the pruning paths ever dispose
     * it.
     */
    private UpdatableScreen buttonSound;
    private TextureAtlas bulletPack;

    public AssetCache(LevelLoader context) {
        this.context = context;
        // Each kind number is compared with ObjectEntry.kind for level attackers and with
        // BaseItem.kind for shop items. For example, the four isopod sounds share kind 27, so all
        // four load or unload together.
        this.soundKinds = new Hashtable();
        soundKinds.put("oysterOpen", 3);
        soundKinds.put("oysterCollect", 3);

        soundKinds.put("blowFish", 6);
        soundKinds.put("dropingFish", -1);
        soundKinds.put("eating", -1);
        soundKinds.put("hitBody", -1);
        soundKinds.put("shield_4", -1);
        soundKinds.put("electricBolt", 14);
        soundKinds.put("teleportFishAppear", 2);
        soundKinds.put("teleportFishDisappear", 2);
        soundKinds.put("ninjaFishAppear", 7);
        soundKinds.put("ninjaFishDisappear", 7);
        soundKinds.put("explode", 18);
        soundKinds.put("burning", 32);
        soundKinds.put("starHitsTheTarget", 34);

        soundKinds.put("isopodAttack", 27);
        soundKinds.put("isopodSpecial", 27);
        soundKinds.put("isopodDefend", 27);
        soundKinds.put("isopodSpecialtoswim", 27);
        soundKinds.put("freeze", 18);
        soundKinds.put("burning", 32);
        soundKinds.put("submarine", 25);
        soundKinds.put("submarine", 26);

        soundKinds.put("submarine", 21);
        soundKinds.put("heal", 16);
    }


    /**
     * For each name in soundKinds, a sound is loaded if its kind is -1 or matches a level entry or
     * a shop item; otherwise a loaded copy is disposed. Sounds are read from
     * "audio/<name>.ogg".
     */
    public synchronized void updateSounds(int pack, int level) {
        // Iterates soundKinds, not soundEffects, so loading or disposing entries in soundEffects
        // inside the loop leaves this iterator valid.
        Iterator keys = soundKinds.keySet().iterator();
        // Fetched once per call and reused for every sound name.
        List shopItems = context.creatureData.getShopItems(pack, level);
        while (keys.hasNext()) {
            boolean found = false;
            String key = (String) keys.next();
            int kind = (Integer) soundKinds.get(key);
            if (kind == -1) {
                found = true;
            }
            if (!found) {
                // Level attackers are checked before shop items; the first match ends the search.
                for (int i = 0; i < context.level.attackers.size(); i++) {
                    if (kind == ((ObjectEntry) context.level.attackers.get(i)).kind) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                for (int i = 0; i < shopItems.size(); i++) {
                    BaseItem item = (BaseItem) shopItems.get(i);
                    if (kind == item.kind) {
                        found = true;
                        break;
                    }
                }
            }
            // Removing from soundEffects is fine here because the loop runs over soundKinds, a
            // different map.
            UpdatableScreen sound = (UpdatableScreen) soundEffects.get(key);
            if (found) {
                if (sound == null) {
                    // Example: "electricBolt" has kind 14, so when a level attacker has kind 14
                    // this loads audio/electricBolt.ogg once and caches it; a later call for a
                    // level without kind 14 disposes it.
                    sound = AppContext.assetLoader.newSound(AppContext.files.getFile("audio/" + key + ".ogg", FileType.Internal));
                    soundEffects.put(key, sound);
                    // Logged under the "gameSound" tag only when a sound is newly loaded, not when
                    // it is already cached.
                    Log.d("gameSound", key);
                }
            } else {
                if (sound != null) {
                    soundEffects.remove(key);
                    sound.dispose();
                }
            }
        }
    }


    /**
     * On a miss this creates the track from audio/<key>.ogg and caches it. Later calls return the
     * same instance until releaseMusic or releaseAllMusic removes it.
     */
    public PausableScreen getMusic(String key) {
        PausableScreen music = (PausableScreen) musicTracks.get(key);
        if (music != null) {
            return music;
        }
        music = AppContext.assetLoader.newMusic(AppContext.files.getFile("audio/" + key + ".ogg", FileType.Internal));
        musicTracks.put(key, music);
        return music;
    }

    /**
     * Returns null for a track that is not loaded, and never triggers a load.
     */
    public PausableScreen peekMusic(String key) {
        return (PausableScreen) musicTracks.get(key);
    }

    private void clearPlayingMusic() {
        Iterator keys = loadedMusic.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            PausableScreen sound = (PausableScreen) loadedMusic.get(key);
            // Disposes each entry; the map is cleared after the loop so the key iterator is not
            // invalidated while the loop runs.
            sound.dispose();
        }
        loadedMusic.clear();
    }

    /**
     * Does nothing for an unknown key. The entry is removed before the dispose, so the next
     * getMusic call for the key builds a fresh track.
     */
    public void releaseMusic(String key) {
        PausableScreen music = (PausableScreen) musicTracks.get(key);
        if (music == null) {
            return;
        }
        musicTracks.remove(key);
        music.dispose();
    }

    /**
     * Disposes every cached track, then empties the map in one step after the iteration finishes.
     */
    public void releaseAllMusic() {
        Iterator keys = musicTracks.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            PausableScreen music = (PausableScreen) musicTracks.get(key);
            music.dispose();
        }
        musicTracks.clear();
    }

    /**
     * Loaded on first use and cached. If the name is also in soundKinds, updateSounds or
     * pruneCreaturePacks may dispose it when the level stops needing it.
     */
    public UpdatableScreen getSound(String key) {
        UpdatableScreen sound = (UpdatableScreen) soundEffects.get(key);
        if (sound == null) {
            sound = AppContext.assetLoader.newSound(AppContext.files.getFile("audio/" + key + ".ogg", FileType.Internal));
            soundEffects.put(key, sound);
        }
        return sound;
    }


    /**
     * Holds a single comic atlas at a time. Example: getComics(2) after getComics(1) disposes
     * atlas 1 and, at width 480, loads gfx/comics_480_800/2/pack; calling getComics(2) again
     * returns the cached atlas.
     */
    public TextureAtlas getComics(int index) {
        if (comicsIndex != index && comicsPack != null) {
            comicsPack.dispose();
            comicsPack = null;
        }
        if (comicsPack == null) {
            if (Constants.screenSize[0] == 320)
                comicsPack = new TextureAtlas(AppContext.files.getFile("gfx/comics_320_480/" + index + "/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 480)
                comicsPack = new TextureAtlas(AppContext.files.getFile("gfx/comics_480_800/" + index + "/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 600)
                comicsPack = new TextureAtlas(AppContext.files.getFile("gfx/comics_600_1024/" + index + "/pack", FileType.Internal));
        }
        // Recording the index here lets the next call with the same index skip the dispose and
        // reload.
        comicsIndex = index;
        return comicsPack;
    }

    /**
     * Resets comicsIndex to -1 so the next getComics call always loads, whatever index it is
     * given.
     */
    public void releaseComics() {
        if (comicsPack != null) {
            comicsPack.dispose();
            comicsPack = null;
            comicsIndex = -1;
        }
    }

    /**
     * Created once and then reused. The 320, 480 and 600 widths all read the font from
     * gfx/font_600_1024.
     */
    public BitmapFont getFontJandaSmall() {
        if (fontJandaSmall == null) {
            if (Constants.screenSize[0] == 320 || Constants.screenSize[0] == 480) {
                fontJandaSmall = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/janda_small.fnt"), AppContext.files.getInternal("gfx/font_600_1024/janda_small.png"), false);
            } else if (Constants.screenSize[0] == 600) {
                fontJandaSmall = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/janda_small.fnt"), AppContext.files.getInternal("gfx/font_600_1024/janda_small.png"), false);
            }
            // Linear filtering and Repeat wrap are set only when the font is first created; the
            // texture is bound before the wrap mode is set.
            fontJandaSmall.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            fontJandaSmall.getRegion().getTexture().bind();
            fontJandaSmall.getRegion().getTexture().setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        }
        return fontJandaSmall;
    }

    public BitmapFont getLevelFont() {
        if (fontJandaContur == null) {
            if (Constants.screenSize[0] == 320 || Constants.screenSize[0] == 480)
                fontJandaContur = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/janda_contur.fnt"), AppContext.files.getInternal("gfx/font_600_1024/janda_contur.png"), false);
            else if (Constants.screenSize[0] == 600)
                fontJandaContur = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/janda_contur.fnt"), AppContext.files.getInternal("gfx/font_600_1024/janda_contur.png"), false);

            fontJandaContur.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            fontJandaContur.getRegion().getTexture().bind();
            fontJandaContur.getRegion().getTexture().setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        }
        return fontJandaContur;
    }

    /**
     * Unlike the small and outlined fonts, only the filter is set here; the wrap mode stays
     * unchanged.
     */
    public BitmapFont getFontJanda() {
        if (fontJanda == null) {
            if (Constants.screenSize[0] == 320 || Constants.screenSize[0] == 480) {
                fontJanda = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/janda.fnt"), AppContext.files.getInternal("gfx/font_600_1024/janda.png"), false);
            } else if (Constants.screenSize[0] == 600) {
                fontJanda = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/janda.fnt"), AppContext.files.getInternal("gfx/font_600_1024/janda.png"), false);
            }
            fontJanda.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
        return fontJanda;
    }

    /**
     * Same lazy pattern as getFontJanda, for the doctor font files.
     */
    public BitmapFont getFontDoctor() {
        if (fontDoctor == null) {
            if (Constants.screenSize[0] == 320 || Constants.screenSize[0] == 480) {
                fontDoctor = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/doctor.fnt"), AppContext.files.getInternal("gfx/font_600_1024/doctor.png"), false);
            } else if (Constants.screenSize[0] == 600) {
                fontDoctor = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/doctor.fnt"), AppContext.files.getInternal("gfx/font_600_1024/doctor.png"), false);
            }
            fontDoctor.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
        return fontDoctor;
    }

    /**
     * Same lazy pattern, using the lucky font files.
     */
    public BitmapFont getNumberFont() {
        if (fontLucky == null) {
            if (Constants.screenSize[0] == 320 || Constants.screenSize[0] == 480) {
                fontLucky = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/lucky.fnt"), AppContext.files.getInternal("gfx/font_600_1024/lucky.png"), false);
            } else if (Constants.screenSize[0] == 600) {
                fontLucky = new BitmapFont(AppContext.files.getInternal("gfx/font_600_1024/lucky.fnt"), AppContext.files.getInternal("gfx/font_600_1024/lucky.png"), false);
            }
            fontLucky.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
        return fontLucky;
    }

    /**
     * The UI atlas is loaded once for the current width. disposeAll and reset leave it loaded.
     */
    public TextureAtlas getAtlas() {
        if (uiPack == null) {
            if (Constants.screenSize[0] == 320)
                uiPack = new TextureAtlas(AppContext.files.getFile("gfx/ui_pack_320_480/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 480)
                uiPack = new TextureAtlas(AppContext.files.getFile("gfx/ui_pack_480_800/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 600)
                uiPack = new TextureAtlas(AppContext.files.getFile("gfx/ui_pack_600_1024/pack", FileType.Internal));
        }
        return uiPack;
    }

    /**
     * All three supported widths read the same intro_pack_600_1024 atlas.
     */
    public TextureAtlas getIntroAtlas() {
        if (introPack == null) {
            if (Constants.screenSize[0] == 320)
                introPack = new TextureAtlas(AppContext.files.getFile("gfx/intro_pack_600_1024/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 480)
                introPack = new TextureAtlas(AppContext.files.getFile("gfx/intro_pack_600_1024/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 600)
                introPack = new TextureAtlas(AppContext.files.getFile("gfx/intro_pack_600_1024/pack", FileType.Internal));
        }
        return introPack;
    }

    public TextureAtlas getLoadingPack() {
        if (loadingPack == null) {
            if (Constants.screenSize[0] == 320)
                ;
            else if (Constants.screenSize[0] == 480)
                ;
            else if (Constants.screenSize[0] == 600)
                loadingPack = new TextureAtlas(AppContext.files.getFile("gfx/loading_600_1024/pack", FileType.Internal));
        }
        return loadingPack;
    }

    public TextureAtlas getStarterPack() {
        if (starterPack == null) {
            if (Constants.screenSize[0] == 320)
                ;
            else if (Constants.screenSize[0] == 480)
                ;
            else if (Constants.screenSize[0] == 600)
                starterPack = new TextureAtlas(AppContext.files.getFile("gfx/starter_pack_600_1024/pack", FileType.Internal));
        }
        return starterPack;
    }

    /**
     * Clearing the field makes the next getStarterPack call load the atlas again.
     */
    public void releaseStarterPack() {
        if (starterPack != null) {
            starterPack.dispose();
            starterPack = null;
        }
    }

    /**
     * Example: type 5 loads shop/creatures/5.png on the first call, and every later call with 5
     * returns the same texture. No method of this class disposes these textures.
     */
    public Texture getItemTexture(int type) {
        Texture tex = (Texture) shopTextures.get(type);
        if (tex == null) {
            tex = new Texture(AppContext.files.getInternal("shop/creatures/" + type + ".png"));
            shopTextures.put(type, tex);
        }
        return tex;

    }

    /**
     * Plain holders: the regions are stored as given and are never disposed here.
     */
    public void setEffectRegion(TextureRegion region) {
        effectRegion = region;
    }

    public TextureRegion getEffectRegion() {
        return effectRegion;
    }

    public void setStarRegion(TextureRegion region) {
        starRegion = region;
    }

    public TextureRegion getStarRegion() {
        return starRegion;
    }

    public Texture getBackground(int index) {
        if (background == null) {
            // The file number is capped at 4, so index 7 loads gfx/backgrounds/4.png.
            background = new Texture(AppContext.files.getFile("gfx/backgrounds/" + (index > 4 ? 4 : index) + ".png", FileType.Internal));
        } else if (index != backgroundIndex) {
            // The old texture is disposed before it is replaced, so only one background is held at
            // a time.
            background.dispose();
            background = new Texture(AppContext.files.getFile("gfx/backgrounds/" + (index > 4 ? 4 : index) + ".png", FileType.Internal));
        }
        backgroundIndex = index;
        return background;
    }

    /**
     * Stored as given; this class never disposes it.
     */
    public void setCachedTexture(Texture texture) {
        cachedTexture = texture;
    }

    public Texture getCachedTexture() {
        return cachedTexture;
    }

    /**
     * Loads creature atlases for the level's attackers first and then for the shop items of this
     * pack and level, skipping keys that are already cached. Example: attackers with textureId 3
     * and 5 plus a shop item with textureId 5 load only two atlases, under keys "3" and "5".
     */
    public void preloadCreatures(int pack, int level) {
        synchronized (this) {
            synchronized (this) {
                // Creature packs that are not cached yet are loaded and added
                // to their hashtable.
                for (int i = 0; i < context.level.attackers.size(); i++) {
                    ObjectEntry item = (ObjectEntry) context.level.attackers.get(i);
                    String key = Integer.toString(item.textureId);
                    if (!creaturePacks.containsKey(key)) {
                        // Load this pack
                        int packIndex = item.textureId;
                        TextureAtlas tempPack;
                        // The lowResolution flag picks the 320_480 folder, and the 600_1024 folder
                        // is used otherwise; this is the same rule getCreaturePack uses.
                        if (Constants.lowResolution)
                            tempPack = new TextureAtlas(AppContext.files.getFile("gfx/creatures_320_480/" + packIndex + "/pack", FileType.Internal));
                        else
                            tempPack = new TextureAtlas(AppContext.files.getFile("gfx/creatures_600_1024/" + packIndex + "/pack", FileType.Internal));

                        putCreaturePack(item.textureId, tempPack);
                    }
                }

                List shopItems = context.creatureData.getShopItems(pack, level);
                for (int i = 0; i < shopItems.size(); i++) {
                    BaseItem base = (BaseItem) shopItems.get(i);
                    // Shop item packs are keyed by base.textureId, the same key that getCreaturePack
                    // and pruneCreaturePacks use, so all three must stay in step.
                    String key = Integer.toString(base.textureId);
                    if (!creaturePacks.containsKey(key)) {
                        // Load this pack
                        int packIndex = base.textureId;
                        TextureAtlas tempPack;
                        if (Constants.lowResolution)
                            tempPack = new TextureAtlas(AppContext.files.getFile("gfx/creatures_320_480/" + packIndex + "/pack", FileType.Internal));
                        else
                            tempPack = new TextureAtlas(AppContext.files.getFile("gfx/creatures_600_1024/" + packIndex + "/pack", FileType.Internal));

                        putCreaturePack(base.textureId, tempPack);
                    }
                }
            }
        }
    }

    /**
     * Loads the pack on demand when preloadCreatures did not cover this textureId, and caches it under
     * the same key.
     */
    public synchronized TextureAtlas getCreaturePack(BaseItem base) {
        TextureAtlas pack = findCreaturePack(base);
        if (pack == null) {
            int packIndex = base.textureId;
            if (Constants.lowResolution)
                pack = new TextureAtlas(AppContext.files.getFile("gfx/creatures_320_480/" + packIndex + "/pack", FileType.Internal));
            else
                pack = new TextureAtlas(AppContext.files.getFile("gfx/creatures_600_1024/" + packIndex + "/pack", FileType.Internal));

            // Stored under the same string key that findCreaturePack reads, so the next call hits
            // the cache.
            putCreaturePack(packIndex, pack);
        }
        return pack;
    }

    /**
     * Returns null when no atlas is cached for the item's textureId.
     */
    private synchronized TextureAtlas findCreaturePack(BaseItem base) {
        return (TextureAtlas) creaturePacks.get(Integer.toString(base.textureId));
    }

    /**
     * Disposes every effect atlas and then empties the map, so the next getEffectPack call reloads
     * by name.
     */
    private synchronized void disposeEffectPacks() {
        Iterator keys = effectPacks.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            TextureAtlas pack = (TextureAtlas) effectPacks.get(key);
            pack.dispose();
        }
        effectPacks.clear();
    }

    /**
     * Uses the same kind test as updateSounds, but against the given BaseItem list and the level
     * attackers, and it only disposes sounds, never loads them. Example: if neither list has kind
     * 3, the cached oyster sounds are disposed; sounds with kind -1 are always kept.
     */
    private synchronized void releaseUnusedSounds(List attackers) {
        Enumeration keys = soundKinds.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            int kind = (Integer) soundKinds.get(key);
            boolean found = kind == -1;
            if (!found) {
                for (int i = 0; i < attackers.size(); i++) {
                    BaseItem base = (BaseItem) attackers.get(i);
                    if (kind == base.kind) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                for (int i = 0; i < context.level.attackers.size(); i++) {
                    ObjectEntry item = (ObjectEntry) context.level.attackers.get(i);
                    if (kind == item.kind) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {

                UpdatableScreen sound = (UpdatableScreen) soundEffects.get(key);
                if (sound != null) {
                    sound.dispose();
                    soundEffects.remove(key);
                }
            }
        }
    }

    /**
     * Keeps a creature pack only if its key matches an attacker's textureId or a level attacker's textureId,
     * and drops the rest. Unused level sounds are then released for the same attackers.
     */
    public synchronized void pruneCreaturePacks(List attackers) {
        // A Hashtable Enumeration from keys() is not fail-fast, so removing entries inside this
        // loop does not throw; switching to a keySet iterator would break that.
        Enumeration keys = creaturePacks.keys();

        while (keys.hasMoreElements()) {
            boolean found = false;
            String key = (String) keys.nextElement();
            for (int i = 0; i < attackers.size(); i++) {
                BaseItem base = (BaseItem) attackers.get(i);

                // Example: with cached keys "3", "5" and "8", an attacker with textureId 3 and a
                // level attacker with textureId 5, only "8" is disposed and removed.
                if (key.equals(Integer.toString(base.textureId))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                for (int j = 0; j < context.level.attackers.size(); j++) {
                    ObjectEntry item = (ObjectEntry) context.level.attackers.get(j);
                    if (key.equals(Integer.toString(item.textureId))) {
                        found = true;
                        break;
                    }
                }

            }
            if (!found) {
                TextureAtlas pack = (TextureAtlas) creaturePacks.get(key);
                pack.dispose();
                creaturePacks.remove(key);
            }
        }
        // Sounds are pruned after the packs, against the same attacker list.
        releaseUnusedSounds(attackers);
    }

    /**
     * Releases creature packs, effect packs and both music maps. Sounds, fonts and the other
     * single atlases are left loaded.
     */
    public synchronized void disposeAll() {
        if (creaturePacks.size() > 0) {
            Enumeration keys = creaturePacks.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                TextureAtlas pack = (TextureAtlas) creaturePacks.get(key);
                pack.dispose();
            }
            creaturePacks.clear();
        }
        // Effect packs are released first, then music, then the entries held for
        // clearPlayingMusic.
        disposeEffectPacks();
        releaseAllMusic();
        clearPlayingMusic();
    }

    /**
     * Performs the same releases as disposeAll, except that creature packs whose key matches a
     * level attacker's textureId are kept. Unlike pruneCreaturePacks, shop item packs get no
     * exemption, and sounds are left untouched.
     */
    public void reset() {
        synchronized (this) {
            synchronized (this) {
                // Release the level's assets
                disposeEffectPacks();
                releaseAllMusic();
                clearPlayingMusic();
                // Relies on the same non-fail-fast Enumeration as pruneCreaturePacks to allow
                // removal during the loop.
                Enumeration keys = creaturePacks.keys();
                while (keys.hasMoreElements()) {
                    boolean found = false;
                    String key = (String) keys.nextElement();
                    for (int j = 0; j < context.level.attackers.size(); j++) {
                        ObjectEntry item = (ObjectEntry) context.level.attackers.get(j);
                        if (key.equals(Integer.toString(item.textureId))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        TextureAtlas pack = (TextureAtlas) creaturePacks.get(key);
                        pack.dispose();
                        creaturePacks.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Writes the key as Integer.toString(index), the form every lookup and prune loop compares
     * against.
     */
    public synchronized void putCreaturePack(int index, TextureAtlas pack) {
        creaturePacks.put(Integer.toString(index), pack);
    }

    /**
     * A linear search by id that returns the first match, or null if there is none.
     */
    public ShieldActor getStatusEffect(ResourceExtractor data) {
        // Ids are compared with ==, so this matches on the numeric value of ResourceExtractor.id.
        for (int i = 0; i < statusEffects.size(); i++) {
            ShieldActor effect = (ShieldActor) statusEffects.get(i);
            if (effect.getData().id == data.id)
                return effect;
        }
        return null;
    }

    /**
     * No duplicate check is made; if two entries share an id, getStatusEffect returns
     * the earlier one.
     */
    public void addStatusEffect(ShieldActor effect) {
        statusEffects.add(effect);
    }

    /**
     * The bullet atlas is loaded once for the current width and kept until this object is dropped.
     */
    public TextureAtlas getBulletPack() {
        if (bulletPack == null) {
            if (Constants.screenSize[0] == 320)
                bulletPack = new TextureAtlas(AppContext.files.getFile("gfx/bullet_pack_320_480/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 480)
                bulletPack = new TextureAtlas(AppContext.files.getFile("gfx/bullet_pack_480_800/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 600)
                bulletPack = new TextureAtlas(AppContext.files.getFile("gfx/bullet_pack_600_1024/pack", FileType.Internal));
        }
        return bulletPack;
    }

    /**
     * Loaded from audio/buttonSound.ogg on first use and cached in its own field.
     */
    public UpdatableScreen getButtonSound() {
        if (buttonSound == null)
            buttonSound = AppContext.assetLoader.newSound(AppContext.files.getFile("audio/buttonSound.ogg", FileType.Internal));
        return buttonSound;
    }


    /**
     * Effect packs are cached by name until disposeEffectPacks runs, which happens from disposeAll
     * and reset.
     */
    public TextureAtlas getEffectPack(String name) {
        // Example: getEffectPack("fire") at width 480 loads gfx/effects_pack_480_800/fire/pack and
        // caches it under "fire".
        TextureAtlas pack = (TextureAtlas) effectPacks.get(name);
        if (pack == null) {
            if (Constants.screenSize[0] == 320)
                pack = new TextureAtlas(AppContext.files.getFile("gfx/effects_pack_320_480/" + name + "/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 480)
                pack = new TextureAtlas(AppContext.files.getFile("gfx/effects_pack_480_800/" + name + "/pack", FileType.Internal));
            else if (Constants.screenSize[0] == 600)
                pack = new TextureAtlas(AppContext.files.getFile("gfx/effects_pack_600_1024/" + name + "/pack", FileType.Internal));
            effectPacks.put(name, pack);
        }
        return pack;
    }


    /**
     * A single particle atlas loaded from one fixed path and kept once loaded.
     */
    public TextureAtlas getEffectsAtlas() {
        if (particlePack == null) {
            if (Constants.screenSize[0] == 320)
                ;
            else if (Constants.screenSize[0] == 480)
                ;
            else if (Constants.screenSize[0] == 600)
                particlePack = new TextureAtlas(AppContext.files.getFile("gfx/particleEffect/particleEffect/pack", FileType.Internal));
        }
        return particlePack;
    }

}
