/*
 * Pairs a start frame and a name with the listener fired when that frame is stepped past.
 */
package garteto.actor;

public class AnimationClip {
    public int startFrame;
    public String name;
    public ClipListener listener;

    public AnimationClip(int startFrame, String name, ClipListener listener) {
        this.startFrame = startFrame;
        this.name = name;
        this.listener = listener;
    }
}
