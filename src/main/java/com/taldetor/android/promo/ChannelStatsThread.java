/*
 * Runs a single request to the given URL on its own thread, so the caller is never held up while
 * the hit is in flight.
 */
package com.taldetor.android.promo;

import android.util.Log;

import java.io.IOException;

import garteto.util.DownloadUtil;

/**
 * Sends one channel-statistics hit; the answer is not read.
 */
class ChannelStatsThread extends Thread
{
  final PromoSendActivity activity;
  private final String url;

  ChannelStatsThread(PromoSendActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run()
  {
    try
    {
      // Passing null as the post body makes this a GET, the same convention ApiRequest uses.
      DownloadUtil.fetch(this.url, null);
    }
    catch (IOException e)
    {
      // An IOException is only logged, so a failed hit never reaches the activity.
      Log.w("ChannelStatsThread", "channel hit failed: " + e);
    }
  }
}
