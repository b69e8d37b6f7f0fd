package garteto.assets;

import garteto.av.FileHandle;

/**
 * Hands out the file handle for a resource path.
 */
public interface ResourceProvider {
	FileHandle getFile(String path);
}
