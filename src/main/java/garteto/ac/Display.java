package garteto.ac;

import garteto.graphics.DisplayMode;
import garteto.graphics.GlApi;

/**
 * Display queries: size, density, fullscreen state, display mode and extension support.
 */
public interface Display {

    public abstract boolean isFullscreen();

    public abstract boolean supportsExtension(String extension);

    public abstract GlApi getBounds();

    public abstract DisplayMode getDisplayMode();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract float getDensity();
}
