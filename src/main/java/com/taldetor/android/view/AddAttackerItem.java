/*
 * RelativeLayout that carries one ObjectEntry alongside its child views, so code holding the view
 * can read back the entry bound to it; both constructors also keep the Context.
 */
package com.taldetor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import garteto.model.ObjectEntry;

public class AddAttackerItem extends RelativeLayout
{
  private Context context;
  private ObjectEntry attacker;

  public AddAttackerItem(Context context)
  {
    super(context);
    this.context = context;
  }

  public AddAttackerItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  public void setAttacker(ObjectEntry attacker)
  {
    this.attacker = attacker;
  }

  public ObjectEntry getAttacker()
  {
    return this.attacker;
  }
}
