/*
 * Turns paths into file handles, either by an explicit file type or through the internal and
 * external shortcuts, and reads the clipboard.
 */
package garteto.ac;

import garteto.av.FileHandle;

public interface Files {

	public abstract String getClipboard();
	
	public abstract FileHandle getInternal(String path);
	
	public abstract FileHandle getFile(String path, FileType type);
	
	public abstract FileHandle getExternal(String path);
}
