package garteto.av;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import garteto.ac.FileType;

/**
 * A path resolved against the location its FileType names: Internal paths are read from the app's
 * assets, the other types are files. Reading a missing file throws GdxRuntimeException.
 */
public class FileHandle {
	private final String path;
	private final FileType type;
	private final File file;
	private final AssetManager assets;

	/**
	 * file is the resolved file for the file types; assets serve Internal paths.
	 */
	public FileHandle(String path, FileType type, File file, AssetManager assets) {
		this.path = path;
		this.type = type;
		this.file = file;
		this.assets = assets;
	}

	public String path() {
		return path;
	}

	public InputStream read() {
		try {
			if (type == FileType.Internal) {
				return assets.open(path);
			}
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path + " (" + type + ")", e);
		}
	}

	/**
	 * Opens the file for writing, creating its parent directories; append keeps existing content.
	 */
	public OutputStream openOutput(boolean append) {
		if (type == FileType.Internal) {
			throw new GdxRuntimeException("Cannot write to a " + type + " file: " + path);
		}
		file.getParentFile().mkdirs();
		try {
			return new FileOutputStream(file, append);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error writing file: " + path + " (" + type + ")", e);
		}
	}

	/** The directory holding this file. */
	public FileHandle parent() {
		int slash = path.lastIndexOf('/');
		String parentPath = slash < 0 ? "" : path.substring(0, slash);
		return new FileHandle(parentPath, type, file == null ? null : file.getParentFile(), assets);
	}

	/** The file of the given name in this directory. */
	public FileHandle child(String name) {
		String childPath = path.length() == 0 ? name : path + "/" + name;
		return new FileHandle(childPath, type, file == null ? null : new File(file, name), assets);
	}
}
