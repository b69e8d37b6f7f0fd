package garteto.graphics;

/**
 * How texture coordinates outside 0..1 are treated.
 */
public enum TextureWrap
{
	Repeat, ClampToEdge
}
