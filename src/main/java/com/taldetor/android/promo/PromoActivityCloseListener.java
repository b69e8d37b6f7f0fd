package com.taldetor.android.promo;

import android.app.Activity;
import android.view.View;

class PromoActivityCloseListener
  implements View.OnClickListener
{
  final PromoActivity activity;

  PromoActivityCloseListener(PromoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // Closing reports RESULT_OK to the caller and tracks no analytics.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
