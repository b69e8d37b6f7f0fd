package garteto.ac;

import garteto.av.FileHandle;

public interface Files {

	public abstract String getClipboard();
	
	public abstract FileHandle getInternal(String path);
	
	/**
	 * Resolves the path against the location named by the given FileType.
	 */
	public abstract FileHandle getFile(String path, FileType type);
	
	public abstract FileHandle getExternal(String path);

	/** Same as getFile. */
	public default FileHandle getFileHandle(String path, FileType type) {
		return getFile(path, type);
	}

	/** Same as getFile. */
	public default FileHandle resolve(String path, FileType type) {
		return getFile(path, type);
	}

	/** Same as getInternal. */
	public default FileHandle getDefaultFile(String path) {
		return getInternal(path);
	}

	/** Same as getInternal. */
	public default FileHandle getHandle(String path) {
		return getInternal(path);
	}

	/** Same as getInternal. */
	public default FileHandle resolveDefault(String path) {
		return getInternal(path);
	}
}
