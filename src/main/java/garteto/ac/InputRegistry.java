/*
 * Accepts an InputListener that is to receive key and touch events.
 */
package garteto.ac;

public interface InputRegistry {
    public void register(InputListener listener);
}
