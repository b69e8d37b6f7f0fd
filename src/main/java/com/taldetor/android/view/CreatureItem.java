package com.taldetor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import garteto.model.BaseItem;

/**
 * Row view with two independent flags, active and chosen, plus a BaseItem. active is set false
 * explicitly; chosen starts false by Java default.
 */
public class CreatureItem extends RelativeLayout
{
  private Context context;
  private boolean active;
  private boolean chosen;
  private BaseItem listener;

  public CreatureItem(Context paramContext)
  {
    super(paramContext);
    this.active = false;
    this.context = paramContext;
  }

  /**
   * This is the AttributeSet constructor that LayoutInflater calls for XML layouts.
   */
  public CreatureItem(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.active = false;
    this.context = paramContext;
  }

  public void setActive(boolean paramBoolean)
  {
    this.active = paramBoolean;
  }

  public boolean isActive()
  {
    return this.active;
  }

  public void setChosen(boolean paramBoolean)
  {
    this.chosen = paramBoolean;
  }

  public boolean isChosen()
  {
    return this.chosen;
  }

  public void setListener(BaseItem paramBaseItem)
  {
    this.listener = paramBaseItem;
  }

  public BaseItem getListener()
  {
    return this.listener;
  }
}
