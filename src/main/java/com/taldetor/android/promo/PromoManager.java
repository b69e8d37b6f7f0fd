/*
 * Keeps the promoted apps in one lazily created shared instance. load fetches the list on a new
 * thread through PromoHelper, then posts back to the Handler made in the constructor, where the
 * list is stored and PromoActivity.loadPromo is called; getRandomApp picks from whatever list is
 * stored.
 */
package com.taldetor.android.promo;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import garteto.util.PromoHelper;

public class PromoManager
{
  private static PromoManager instance = null;
  private final String marketUrl = "http://games.example/android/market";
  private final String promoUrl = "http://promo.example/android/promo/index.php";
  private final String responseKey = "promo_apps_response";
  private ArrayList apps = null;
  private Handler handler = null;
  private Context context = null;

  private PromoHelper helper = new PromoHelper();

  public PromoManager()
  {
    if (this.handler == null)
      this.handler = new Handler();
  }

  public static PromoManager getInstance()
  {
    if (instance == null)
      instance = new PromoManager();
    return instance;
  }

  /**
   * Fetches the promoted apps on a worker thread, then keeps them and has the activity show one,
   * on the handler's thread.
   */
  void load(final PromoActivity activity)
  {
    new Thread(() -> {
      final ArrayList list = this.helper.fetchApps(this.promoUrl, this.responseKey);
      // Handler() binds to the looper of the thread that built the manager, so apps is written and
      // loadPromo runs on that thread.
      this.handler.post(() -> {
        this.apps = list;
        activity.loadPromo();
      });
    }).start();
  }

  public PromoAppInfo getRandomApp()
  {
    // Null until a load completes, or when the fetch gave an empty or null list.
    if ((this.apps == null) || (this.apps.size() == 0))
      return null;
    return (PromoAppInfo)this.apps.get(randomIndex(0, this.apps.size()));
  }

  private static int randomIndex(int start, int count)
  {
    // Math.random lies in [0, 1), so with start 0 and count 5 a draw of 0.73 gives (int)3.65 = 3;
    // indices run 0 to 4.
    int i = start + (int)(count * Math.random());
    if ((i < 0) || (i > count))
      return start;
    return i;
  }
}
