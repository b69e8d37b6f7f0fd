/*
 * Two kinds of texture data source: pixmap data or compressed data.
 */
package garteto.graphics;

public enum TextureSource
{
	Pixmap,
	Compressed;
}
