package garteto.ac;

import garteto.graphics.DisplayMode;
import garteto.graphics.GlApi;
import garteto.graphics.Pixmap;
import garteto.graphics.Shader;
import garteto.graphics.Shape;

/**
 * Static holders shared by the whole program. Each field stays null until something assigns it, so
 * using one before setup throws NullPointerException.
 */
public class AppContext {

    /** This class provides a globally accessible {@link Files} instance. **/
    public static Files files;

    /** This class provides a globally accessible {@link InputRegistry} instance. **/
    public static InputRegistry inputRegistry;

    /** This class provides a globally accessible {@link GlApi} instance. **/
    public static GlApi gl;

    public static Shape shape;

    public static Pixmap pixmap;

    public static Display display;
    public static Shader shader;
    
    public static Platform platform;

    public static AssetLoader assetLoader;
    public static DisplayMode displayMode;
}
