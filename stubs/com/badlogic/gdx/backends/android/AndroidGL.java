package com.badlogic.gdx.backends.android;

import java.nio.Buffer;
import java.nio.IntBuffer;

import garteto.graphics.GlApi;

/**
 * Stand-in for the OpenGL ES device of libGDX's Android backend: the renderer is not rebuilt, so
 * every call does nothing.
 */
class AndroidGL implements GlApi {
	@Override
	public void glGenTextures(int n, IntBuffer textures) {
	}

	@Override
	public void glDeleteTextures(int n, IntBuffer textures) {
	}

	@Override
	public void glBindTexture(int target, int texture) {
	}

	@Override
	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels) {
	}

	@Override
	public void glTexParameterf(int target, int pname, float param) {
	}

	@Override
	public void glEnable(int cap) {
	}

	@Override
	public void glDisable(int cap) {
	}

	@Override
	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels) {
	}

	@Override
	public void glPixelStorei(int pname, int param) {
	}

	@Override
	public String glGetString(int name) {
		// Gives no text for any name, unlike OpenGL ES, where glGetString reports the vendor,
		// renderer, version or extensions.
		return "";
	}

	@Override
	public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imageSize, Buffer pixels) {
	}

	@Override
	public void glBlendFunc(int sfactor, int dfactor) {
	}

	@Override
	public void glDrawArrays(int mode, int first, int count) {
	}

	@Override
	public void glDrawElements(int mode, int count, int type, Buffer indices) {
	}

	@Override
	public void glDepthMask(boolean flag) {
	}

	@Override
	public void glClear(int mask) {
	}
}
