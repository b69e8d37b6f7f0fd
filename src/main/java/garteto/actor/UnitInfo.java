package garteto.actor;

/**
 * Plain holder that pairs a level and a label with a PlainClipListener.
 */
public class UnitInfo
{
  public PlainClipListener info;
  public int level;
  public String label;

  public UnitInfo(int paramInt, String paramString, PlainClipListener paramPlainClipListener)
  {
    this.level = paramInt;
    this.label = paramString;
    this.info = paramPlainClipListener;
  }
}
