/*
 * Value object for one promoted app, filled once from a JSON object and then read only through
 * getters. Nothing in this class assigns icon or banner, so getIcon and getBanner return null.
 */
package com.taldetor.android.promo;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public class PromoAppInfo
{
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

  /**
   * Reads one app of the promo server's list; the keys are the field names in snake case.
   */
  public PromoAppInfo(JSONObject json)
  {
    this.title = json.optString("title");
    this.description = json.optString("description");
    // The URL fields and the share text become null when their key is missing, while title,
    // description, button text and package name get the empty string that one-argument optString
    // returns.
    this.imageUrl = json.optString("image_url", null);
    this.linkUrl = json.optString("link_url", null);
    this.buttonText = json.optString("button_text");
    this.packageName = json.optString("package_name");
    this.appUrl = json.optString("app_url", null);
    this.shareText = json.optString("share_text", null);
  }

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
