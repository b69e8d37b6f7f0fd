package com.badlogic.gdx.backends.android;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;

import garteto.ac.FileType;
import garteto.ac.Files;
import garteto.av.FileHandle;

/**
 * Files service of the Android backend replacement: Internal paths are the app's assets, External
 * paths lie under the external storage directory, Absolute paths are taken as they are.
 */
class AndroidFiles implements Files {
	private final Context context;
	private final AssetManager assets;

	AndroidFiles(Context context) {
		this.context = context;
		this.assets = context.getAssets();
	}

	@Override
	public FileHandle getFile(String path, FileType type) {
		if (type == FileType.Internal) {
			return new FileHandle(path, type, null, assets);
		}
		if (type == FileType.External) {
			return new FileHandle(path, type, new File(Environment.getExternalStorageDirectory(), path), assets);
		}
		// Every other type becomes a plain File of the path, whereas libGDX's Android backend
		// roots Local paths in the app's internal files directory.
		return new FileHandle(path, type, new File(path), assets);
	}

	@Override
	public FileHandle getInternal(String path) {
		return getFile(path, FileType.Internal);
	}

	@Override
	public FileHandle getExternal(String path) {
		return getFile(path, FileType.External);
	}

	@Override
	public String getClipboard() {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).coerceToText(context) : null;
		return text == null ? null : text.toString();
	}
}
