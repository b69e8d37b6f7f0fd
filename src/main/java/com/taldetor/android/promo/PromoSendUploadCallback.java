/*
 * Response listener kept with a PromoSendActivity for upload results; onSuccess and onError have
 * empty bodies, so responses and exceptions have no effect.
 */
package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.json.JsonResponseListener;

class PromoSendUploadCallback implements JsonResponseListener
{
  final PromoSendActivity activity;

  PromoSendUploadCallback(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject response)
  {
  }

  @Override
  public void onError(JSONObject response, Exception e)
  {
  }
}
