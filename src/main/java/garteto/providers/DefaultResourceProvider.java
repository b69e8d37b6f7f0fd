/*
 * Resolves resource paths to internal files through AppContext.files, with no lookup or fallback
 * of its own.
 */
package garteto.providers;

import garteto.assets.ResourceProvider;
import garteto.ac.AppContext;
import garteto.av.FileHandle;

public class DefaultResourceProvider implements ResourceProvider {
	@Override
	public FileHandle getFile(String path) {
		return AppContext.files.getInternal(path);
	}
}
