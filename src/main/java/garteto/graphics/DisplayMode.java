package garteto.graphics;

/**
 * A display mode as Display.getDisplayMode reports it; no member of it is read.
 */
public class DisplayMode
{
}
