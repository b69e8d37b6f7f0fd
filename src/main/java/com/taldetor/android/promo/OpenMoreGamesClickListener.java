/*
 * Forwards any click on the view it is attached to to its PromoActivity's openMoreGames.
 */
package com.taldetor.android.promo;

import android.view.View;

class OpenMoreGamesClickListener implements View.OnClickListener
{
  final PromoActivity activity;

  OpenMoreGamesClickListener(PromoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.openMoreGames();
  }
}
