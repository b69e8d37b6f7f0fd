package garteto.graphics;

/**
 * Type of the AppContext.shape holder; nothing assigns or reads it.
 */
public class Shape
{
}
