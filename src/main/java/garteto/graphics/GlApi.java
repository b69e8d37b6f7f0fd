/*
 * An interface for a subset of OpenGL calls: texture creation, upload and parameters, blending,
 * enable and disable, drawing, depth mask and clear. Each method takes the arguments of the GL
 * function of the same name, with int values being GL enum constants.
 */
package garteto.graphics;

import java.nio.Buffer;
import java.nio.IntBuffer;

public interface GlApi
{
	/**
	 * Writes n new texture names into the buffer, and glDeleteTextures frees the n names it holds.
	 */
	public void glGenTextures(int n, IntBuffer textures);
	public void glDeleteTextures(int n, IntBuffer textures);
	public void glBindTexture(int target, int texture);
	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, Buffer pixels);
	public void glTexParameterf(int target, int pname, float param);
	public void glEnable(int cap);
	public void glDisable(int cap);
	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, Buffer pixels);
	public void glPixelStorei(int pname, int param);
	public String glGetString(int name);
	public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imageSize, Buffer pixels);	
	public void glBlendFunc(int sfactor, int dfactor);
	public void glDrawArrays(int mode, int first, int count);
	public void glDrawElements(int mode, int count, int type, Buffer indices);
	public void glDepthMask(boolean flag);
	public void glClear(int mask);
}
