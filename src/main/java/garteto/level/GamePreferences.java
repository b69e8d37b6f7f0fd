/*
 * Keeps the player's per-pack level progress, current pack, pack-animation flags and the sound,
 * music, rating-dialog and version settings in a private SharedPreferences file, with one Editor
 * reused for every write and each setter committing at once.
 */
package garteto.level;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePreferences {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;



	public GamePreferences(Context context){
		init(context);
	}

	/**
	 * Can be called again to rebind to another Context; the editor is taken once here and shared
	 * by all setters.
	 */
	public void init(Context context){
		prefs = context.getSharedPreferences("FishGuardPreferences", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Both level keys default to 0 before setLevel has run for that pack.
	 */
	public int getMaxLevel(int pack_id) {
		return prefs.getInt("preference.current.max.level." + pack_id, 0);
	}
	
	public int getLevel(int pack_id) {
		return prefs.getInt("preference.current.level." + pack_id, 0);
	}

	/**
	 * The max key only rises: with a stored max of 4, setLevel(pack, 2) sets the current level to
	 * 2 and leaves max at 4, while setLevel(pack, 6) raises both to 6.
	 */
	public void setLevel(int pack_id, int level){
		if(level > getMaxLevel(pack_id))
			editor.putInt("preference.current.max.level." + pack_id, level).commit();
		editor.putInt("preference.current.level." + pack_id, level).commit();
	}

	public boolean isPackAnimShown(int pack_id) {
		return prefs.getBoolean("preference.is.show.pack.anim." + pack_id, false);
	}

	public void setPackAnimShown(int pack_id, boolean shown){
		editor.putBoolean("preference.is.show.pack.anim." + pack_id, shown).commit();
	}
	
	/**
	 * Defaults to pack 1 when nothing is stored.
	 */
	public int getCurrentLevelPack() {
		return prefs.getInt("preference.current.levelpack", 1);
	}

	public void setCurrentLevelPack(int pack_id){
		editor.putInt("preference.current.levelpack", pack_id).commit();
	}

	/**
	 * Returns null when no name has been stored.
	 */
	public String getUserName() {
		return prefs.getString("preference.user.name", null);
	}

	public boolean isSoundOn() {
		return prefs.getBoolean("preference.sound", true);
	}

	public void setSoundOn(boolean on) {
		editor.putBoolean("preference.sound", on);
		editor.commit();
	}

	public boolean isMusicOn() {
		return prefs.getBoolean("preference.music", true);
	}

	public void setMusicOn(boolean on) {
		editor.putBoolean("preference.music", on);
		editor.commit();
	}

    public int getDataVersion() {
        return prefs.getInt("preference.data.version", 1);
    }

    public void setDataVersion(int version)
    {
        editor.putInt("preference.data.version", version).commit();
    }

	public void setShowRateDialog(boolean value)
	{
		editor.putBoolean("preference.show.rate.dialog", value).commit();
	}

	public boolean isShowRateDialog()
	{
		return prefs.getBoolean("preference.show.rate.dialog", true);
	}

	public int getVersionCode()
	{
		return prefs.getInt("preference.version.code", 0);
	}

	public void setVersionCode(int versionCode)
	{
		editor.putInt("preference.version.code", versionCode).commit();
	}

	public void setAbTestSwitch(boolean value)
	{
		editor.putBoolean("preference.ab_test_switch", value).commit();
	}
}
