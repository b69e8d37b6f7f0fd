/*
 * Reports the platform type, accepts a Runnable to post, and opens a URI with a description.
 */
package garteto.ac;

public abstract interface Platform {
	public abstract PlatformType getPlatformType();
    public abstract void postRunnable(Runnable runnable);
    public abstract void openUri(String uri, String description);
}
