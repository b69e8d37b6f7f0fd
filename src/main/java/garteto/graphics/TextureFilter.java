package garteto.graphics;

/**
 * Texture minification and magnification filter.
 */
public enum TextureFilter
{
	Linear
}
