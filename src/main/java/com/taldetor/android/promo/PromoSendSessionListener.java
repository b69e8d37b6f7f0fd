/*
 * Response listener for PromoSendActivity that checks whether a TokenSender request succeeded; no
 * outcome, including onFailure, is acted on.
 */
package com.taldetor.android.promo;

import garteto.api.ApiRequest;
import garteto.api.ResponseListener;
import garteto.api.TokenSender;

class PromoSendSessionListener implements ResponseListener
{
  final PromoSendActivity activity;

  PromoSendSessionListener(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(ApiRequest request)
  {
    // The request must be a TokenSender, or this cast throws ClassCastException.
    if (((TokenSender)request).isSuccessful())
    {
    }
  }

  @Override
  public void onFailure(ApiRequest request, Exception e)
  {
  }
}
