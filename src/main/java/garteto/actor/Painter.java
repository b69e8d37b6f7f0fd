/*
 * Declares one callback that receives a ToggleItem on a toggle.
 */
package garteto.actor;

public interface Painter {
    public void onToggle(ToggleItem item);
}
