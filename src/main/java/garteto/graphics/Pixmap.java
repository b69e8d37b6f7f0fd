package garteto.graphics;

/**
 * An image in memory. Stand-in: it keeps its size and the current colour, and fillRect paints
 * nothing since no texture takes pixels.
 */
public class Pixmap
{
	private final int width;
	private final int height;
	private final Color color = new Color();

	public Pixmap( int width, int height, PixmapFormat format )
	{
		this.width = width;
		this.height = height;
	}

	public void setColor( float r, float g, float b, float a )
	{
		color.set( r, g, b, a );
	}

	public void fillRect( int x, int y, int width, int height )
	{
	}

	/** Frees nothing: the stand-in holds no memory outside the heap. */
	public void dispose()
	{
	}
}
