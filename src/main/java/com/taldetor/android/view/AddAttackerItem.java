package com.taldetor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import garteto.model.ObjectEntry;

/**
 * Row view that carries one ObjectEntry. getAttacker returns null until setAttacker is called.
 */
public class AddAttackerItem extends RelativeLayout
{
  private Context context;
  private ObjectEntry attacker;

  public AddAttackerItem(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
  }

  /**
   * This is the AttributeSet constructor that LayoutInflater calls when inflating from XML.
   */
  public AddAttackerItem(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
  }

  public void setAttacker(ObjectEntry paramObjectEntry)
  {
    this.attacker = paramObjectEntry;
  }

  public ObjectEntry getAttacker()
  {
    return this.attacker;
  }
}
