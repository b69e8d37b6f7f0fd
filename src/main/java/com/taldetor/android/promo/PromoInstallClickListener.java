/*
 * Click handler on PromoActivity that opens the current promo's link through
 * DrawableLoader.launchGame, but only when the device is online and promoInfo is not null.
 */
package com.taldetor.android.promo;

import android.view.View;

import jhtosru.shr.jrt.R;

import garteto.util.DialogHelper;
import garteto.util.DrawableLoader;

class PromoInstallClickListener implements View.OnClickListener
{
  final PromoActivity activity;

  PromoInstallClickListener(PromoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // When offline, a network dialog is shown instead and nothing is launched.
    if (!DrawableLoader.isOnline(this.activity))
    {
      DialogHelper.showNetworkDialog(this.activity, R.string.gen_network_failed, R.string.gen_network_enable_msg, R.string.gen_network_settings, R.string.gen_close, android.R.drawable.ic_dialog_info);
      return;
    }
    if (this.activity.promoInfo == null)
      return;
    // E.g. appType game and appId 7 give
    // from=game_7&to=<imageUrl>&campaign=promo_install&action=1; the to value is the promo's image
    // URL.
    String trackingParams = new StringBuilder("from=").append(this.activity.appType).append("_").append(this.activity.appId).append("&to=").append(this.activity.promoInfo.getImageUrl()).append("&campaign=promo_install&action=1").toString();
    DrawableLoader.launchGame(this.activity, this.activity.promoInfo.getLinkUrl(), null, this.activity.promoInfo.getButtonText(), trackingParams, this.activity.appType, this.activity.promoInfo.getImageUrl());
  }
}
