/*
 * Declares one callback that receives a BubbleActor for layering.
 */
package garteto.actor;

public interface LayerListener {
    public void onLayer(BubbleActor bubble);
}
