package garteto.actor;

public interface Painter {
    public void paint(ToggleItem item);
}
