/*
 * Builds sound and music objects from file handles, returned as screen lifecycle types.
 */
package garteto.ac;

import garteto.lifecycle.PausableScreen;
import garteto.lifecycle.UpdatableScreen;
import garteto.av.FileHandle;

public interface AssetLoader
{

    UpdatableScreen newSound(FileHandle file);

    PausableScreen newMusic(FileHandle file);
}
