/*
 * RelativeLayout that carries one BaseItem plus two independent flags, active and chosen, for code
 * that binds items to views; the flags change only through their setters and nothing here draws
 * them.
 */
package com.taldetor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import garteto.model.BaseItem;

public class CreatureItem extends RelativeLayout
{
  private Context context;
  /**
   * active is set false in both constructors and chosen keeps Java's default false, so a new item
   * is neither.
   */
  private boolean active;
  private boolean chosen;
  private BaseItem creature;

  public CreatureItem(Context context)
  {
    super(context);
    this.active = false;
    this.context = context;
  }

  public CreatureItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.active = false;
    this.context = context;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public boolean isActive()
  {
    return this.active;
  }

  public void setChosen(boolean chosen)
  {
    this.chosen = chosen;
  }

  public boolean isChosen()
  {
    return this.chosen;
  }

  public void setCreature(BaseItem creature)
  {
    this.creature = creature;
  }

  public BaseItem getCreature()
  {
    return this.creature;
  }
}
