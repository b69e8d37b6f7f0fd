/*
 * Plain holder for one queued message, defaulting to a delay of 2, center alignment, simple mode
 * and not shown.
 */
package garteto.hud;

public class DialogMessage {
    public String text;
    public String portrait;
    public int delay;
    public String alignment;
    public String mode;
    public boolean shown;

    public DialogMessage() {
        this.delay = 2;
        this.alignment = "center";
        this.mode = "simple";
        this.shown = false;
    }
}
