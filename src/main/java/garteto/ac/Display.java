package garteto.ac;

import garteto.graphics.DisplayMode;
import garteto.graphics.GlApi;

/**
 * Display queries: size, density, fullscreen state, display mode and extension support.
 */
public interface Display {

    public abstract boolean isFullscreen();

    public abstract boolean supportsExtension(String extension);

    public abstract GlApi getGL();

    public abstract DisplayMode getDisplayMode();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract float getDensity();

    /**
     * Seconds between the start of the previous frame and the start of this one.
     */
    public abstract float getDeltaTime();
}
