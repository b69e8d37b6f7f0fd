/*
 * Declares one callback taking the SelectableItem an actor event concerns.
 */
package garteto.actor;

public interface ActorListener {
    public void onActorEvent(SelectableItem item);
}
