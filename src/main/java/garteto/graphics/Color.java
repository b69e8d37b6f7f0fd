package garteto.graphics;

import com.badlogic.gdx.utils.NumberUtils;

/**
 * An RGBA color that also provides a packed float format.
 *
 */
public class Color
{
	/**
	 * These constants are shared mutable instances, so calling set on one changes it everywhere.
	 */
	public static final Color WHITE = new Color( 1, 1, 1, 1 );
	public static final Color BLACK = new Color( 0, 0, 0, 1 );
	public static final Color RED = new Color( 1, 0, 0, 1 );
	public static final Color GREEN = new Color( 0, 1, 0, 1 );
	public static final Color BLUE = new Color( 0, 0, 1, 1 );
	/** the red, green, blue and alpha components **/
	public float r, g, b, a;
	
	public Color( float r, float g, float b, float a )
	{
		super();
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		clamp();
	}
	
	/**
	 * Leaves all components 0, which is transparent black.
	 */
	public Color()
	{
	}
	
	public Color set( Color color )
	{
		r = color.r;
		g = color.g;
		b = color.b;
		a = color.a;
		// Clamps each component into 0..1, like the constructor.
		clamp();
		return this;
	}
	
	public void clamp()
	{
		if( r < 0 )
			r = 0;
		else if( r > 1 )
			r = 1;
		
		if( g < 0 )
			g = 0;
		else if( g > 1 )
			g = 1;
		
		if( b < 0 )
			b = 0;
		else if( b > 1 )
			b = 1;
		
		if( a < 0 )
			a = 0;
		else if( a > 1 )
			a = 1;
	}
	
	/**
	 * Unlike the other setters, this does not clamp.
	 */
	public void set( float r, float g, float b, float a )
	{
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	
	@Override
	public boolean equals( Object o )
	{
		if( this == o )
			return true;
		if( o == null || getClass() != o.getClass() )
			return false;
		
		Color color = (Color)o;
		
		// Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0.
		if( Float.compare( color.a, a ) != 0 )
			return false;
		if( Float.compare( color.b, b ) != 0 )
			return false;
		if( Float.compare( color.g, g ) != 0 )
			return false;
		if( Float.compare( color.r, r ) != 0 )
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// A zero component adds 0. -0.0f also adds 0, since != treats it as +0.0f.
		int result = r != +0.0f ? NumberUtils.floatToIntBits( r ) : 0;
		result = 31 * result + ( g != +0.0f ? NumberUtils.floatToIntBits( g ) : 0 );
		result = 31 * result + ( b != +0.0f ? NumberUtils.floatToIntBits( b ) : 0 );
		result = 31 * result + ( a != +0.0f ? NumberUtils.floatToIntBits( a ) : 0 );
		return result;
	}
	
	@Override
	public String toString()
	{
		// Prints the ABGR int in hex, so opaque red prints ff0000ff.
		return Integer.toHexString( toIntBits() );
	}
	
	/** packs the color components into a 32-bit integer with the format ABGR and then converts it to a float. */
	public float toFloatBits()
	{
		// Components are expected in 0..1, so white gives 0xffffffff.
		int color = ( (int)( 255 * a ) << 24 ) | ( (int)( 255 * b ) << 16 ) | ( (int)( 255 * g ) << 8 ) | ( (int)( 255 * r ) );
		// The mask clears bit 24, the lowest alpha bit, so alpha 255 is stored as 254.
		return NumberUtils.intBitsToFloat( color & 0xfeffffff );
	}
	
	/** Packs the color components into a 32-bit integer with the format ABGR. */
	public int toIntBits()
	{
		return ( (int)( 255 * a ) << 24 ) | ( (int)( 255 * b ) << 16 ) | ( (int)( 255 * g ) << 8 ) | ( (int)( 255 * r ) );
	}
	
	/** Packs the given components into a 32-bit integer with the format RGBA. */
	public static int rgba8888( float r, float g, float b, float a )
	{
		// Opaque blue gives 0x0000ffff here but 0xffff0000 from toIntBits.
		return ( (int)( r * 255 ) << 24 ) | ( (int)( g * 255 ) << 16 ) | ( (int)( b * 255 ) << 8 ) | ( (int)( a * 255 ) );
	}
}
