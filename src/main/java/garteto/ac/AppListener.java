/*
 * Lifecycle callbacks: create, resize to a new width and height, render, pause, resume, dispose.
 */
package garteto.ac;

public interface AppListener 
{
	public void create ();
	public void resize (int width, int height);
	public void render ();
	public void pause ();
	public void resume ();
	public void dispose ();
}
