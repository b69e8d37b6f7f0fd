package garteto.actor;

/**
 * Plain holder that pairs a start frame and a name with a PlainClipListener.
 */
public class UnitInfo
{
  public PlainClipListener listener;
  public int startFrame;
  public String name;

  public UnitInfo(int startFrame, String name, PlainClipListener listener)
  {
    this.startFrame = startFrame;
    this.name = name;
    this.listener = listener;
  }
}
