/*
 * Declares one callback that receives a LevelItem on input.
 */
package garteto.actor;

public interface InputListener {
    public void onInput(LevelItem item);
}
