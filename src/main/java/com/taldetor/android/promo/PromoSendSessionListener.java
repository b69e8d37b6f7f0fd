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
  public void onResponse(ApiRequest paramApiRequest)
  {
    // The cast assumes every request delivered here is a TokenSender. Any other request type
    // throws ClassCastException.
    if (((TokenSender)paramApiRequest).isSuccessful())
    {
    }
  }

  @Override
  public void onFailure(ApiRequest paramApiRequest, Exception paramException)
  {
  }
}
