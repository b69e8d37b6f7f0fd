/*
 * Response listener kept with a PromoSendActivity for invite requests; onSuccess and onError have
 * empty bodies, so responses and exceptions have no effect.
 */
package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.json.JsonResponseListener;

class PromoSendInviteCallback implements JsonResponseListener
{
  final PromoSendActivity activity;

  PromoSendInviteCallback(PromoSendActivity activity)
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
