package com.taldetor.android.promo;

import android.graphics.drawable.Drawable;

public class PromoAppInfo
{
  /**
   * Text fields default to empty strings, but the URLs, share text and drawables default to null.
   * Callers must null-check those getters.
   */
  private String title = "";
  private String description = "";
  private String imageUrl = null;
  private String linkUrl = null;
  private String buttonText = "";
  private String packageName = "";
  private String appUrl = null;
  private String shareText = null;
  private Drawable icon = null;
  private Drawable banner = null;

  public String getTitle()
  {
    return this.title;
  }

  public String getImageUrl()
  {
    return this.imageUrl;
  }

  public String getLinkUrl()
  {
    return this.linkUrl;
  }

  public String getButtonText()
  {
    return this.buttonText;
  }

  public String getAppUrl()
  {
    return this.appUrl;
  }

  public String getShareText()
  {
    return this.shareText;
  }

  public Drawable getIcon()
  {
    return this.icon;
  }

  public Drawable getBanner()
  {
    return this.banner;
  }
}
