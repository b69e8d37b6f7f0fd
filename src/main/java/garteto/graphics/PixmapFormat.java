package garteto.graphics;

/**
 * Pixel layout of a Pixmap or texture.
 */
public enum PixmapFormat
{
	RGBA8888
}
