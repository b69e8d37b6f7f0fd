package garteto.graphics;

/**
 * Type of the AppContext.shader holder; nothing assigns or reads it.
 */
public class Shader
{
}
