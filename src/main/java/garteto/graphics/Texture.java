package garteto.graphics;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import garteto.av.FileHandle;

/**
 * An image on the graphics device. The renderer is a stand-in: the image's size is read from its
 * PNG header and its filter and wrap settings are kept, but no pixels are decoded or uploaded.
 */
public class Texture
{
	private final int width;
	private final int height;
	private TextureFilter minFilter, magFilter;
	private TextureWrap uWrap, vWrap;

	public Texture( FileHandle file )
	{
		InputStream input = file.read();
		try
		{
			DataInputStream data = new DataInputStream( input );
			// 8 bytes signature, then the IHDR chunk: length, "IHDR", width, height
			byte[] header = new byte[16];
			data.readFully( header );
			if( header[1] != 'P' || header[2] != 'N' || header[3] != 'G' || header[12] != 'I' || header[13] != 'H' )
				throw new GdxRuntimeException( "Not a PNG image: " + file.path() );
			width = data.readInt();
			height = data.readInt();
		}
		catch( IOException e )
		{
			throw new GdxRuntimeException( "Couldn't read image: " + file.path(), e );
		}
		finally
		{
			try
			{
				input.close();
			}
			catch( IOException e )
			{
			}
		}
	}

	public Texture( int width, int height, PixmapFormat format )
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setFilter( TextureFilter minFilter, TextureFilter magFilter )
	{
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	public void setWrap( TextureWrap u, TextureWrap v )
	{
		uWrap = u;
		vWrap = v;
	}

	/** Binds nothing: there is no graphics device. */
	public void bind()
	{
	}

	/** Copies nothing: the stand-in keeps no pixels. */
	public void drawPixmap( Pixmap pixmap, int x, int y )
	{
	}

	public void dispose()
	{
	}
}
