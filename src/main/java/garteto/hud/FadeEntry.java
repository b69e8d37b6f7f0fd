/*
 * Holds the state of one pulsing highlight: the target actor, the alpha to bring back, the pulse
 * direction and the repeats left, which end the pulse only when timed is false.
 */
package garteto.hud;

import garteto.scene.Actor;

public class FadeEntry {
    public Actor target;
    public float startAlpha;
    public boolean timed;
    public boolean active;

    public FadeEntry() {
        this.timed = true;
        this.active = false;
        this.done = false;
        this.repeats = 5;
        this.direction = 1;
    }

    public boolean done;
    public int repeats;
    public int direction;
}
