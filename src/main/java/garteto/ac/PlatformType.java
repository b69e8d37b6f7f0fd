/*
 * The platforms the application can report: Android, desktop, applet and WebGL.
 */
package garteto.ac;

public enum PlatformType {
	
	 Android, Desktop, Applet, WebGL;
}
