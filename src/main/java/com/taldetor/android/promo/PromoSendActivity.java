/*
 * Shows a sharing dialog with e-mail, SMS, Facebook and Twitter options. onCreate fills texts and
 * visibility flags from intent extras, with string-resource defaults, and requires a toApp extra.
 * setupViews then shows only the usable options and binds click listeners that call the share
 * methods. Each share method, when online, starts the matching intent, rebuilds referrerUrl with a
 * from/to/campaign query and reports it through DrawableLoader.request. The Facebook and Twitter
 * flows return through onActivityResult, which shows a toast and may forward a new login token.
 */
package com.taldetor.android.promo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jhtosru.shr.jrt.R;

import com.taldetor.android.AppLog;

import garteto.util.ActivityBootstrap;
import garteto.util.AnalyticsTracker;
import garteto.util.DrawableLoader;
import garteto.common.RewardDialogs;
import garteto.reward.FeatureFlags;
import garteto.api.RequestManager;
import garteto.api.TokenSender;

public class PromoSendActivity extends Activity {

    /**
     * Passed as the post image of the Facebook share.
     */
    private final String logoUrl = "http://media.example/img/logo.png";
    /**
     * Each share puts its own query parameters after the '?' of this field (replacing the last ones).
     */
    private String referrerUrl = "http://tracking.example/app/referrer.php?";

    // Intent parameters
    String appName = "";
    private String appDesc = "";
    private String promoText = "";
    private String message = "";
    String fromSource = "";
    /**
     * Stays null only until onCreate, which throws without the extra, so every share sends a real
     * to value.
     */
    private String toApp = null;
    /**
     * These flags default to true, and an extra overrides one only when present. setupViews can
     * still hide the e-mail or SMS row.
     */
    private boolean showEmail = true;
    private boolean showSms = true;
    private boolean showFb = true;
    private boolean showTwitter = true;
    private boolean showExitButton = true;

    /**
     * Request codes that tell the Facebook and Twitter results apart in onActivityResult.
     */
    private final int facebookRequestCode = 1;
    private final int twitterRequestCode = 2;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBootstrap.initialize(this);
        ActivityBootstrap.configure(this);

        AnalyticsTracker.getInstance(this).trackPageView("promoSend:OnCreate");

        Intent intent = this.getIntent();

        if(intent.hasExtra("from")) {
            fromSource = intent.getStringExtra("from");
        }
        if(intent.hasExtra("appName")) {
            appName = intent.getStringExtra("appName");
        } else {
            // Without an appName extra the title becomes "Share " plus the app name, e.g. Share
            // MyApp.
            appName = "Share " + getString(R.string.app_name);
        }

        if(intent.hasExtra("appDesc")) {
            appDesc = intent.getStringExtra("appDesc");
        }

        if(intent.hasExtra("appPromoText")) {
            promoText = intent.getStringExtra("appPromoText");
        } else {
            promoText = getString(R.string.si_promo_send_text);
        }

        if(intent.hasExtra("message")) {
            message = intent.getStringExtra("message");
        } else {
            message = getString(R.string.si_promo_send_message);
        }

        if(intent.hasExtra("showEmail")) {
            showEmail = intent.getBooleanExtra("showEmail", true);
        }
        if(intent.hasExtra("showSMS")) {
            showSms = intent.getBooleanExtra("showSMS", true);
        }
        if(intent.hasExtra("showFB")) {
            showFb = intent.getBooleanExtra("showFB", true);
        }
        if(intent.hasExtra("showTwitter")) {
            showTwitter = intent.getBooleanExtra("showTwitter", true);
        }
        if(intent.hasExtra("showExitButton")) {
            showExitButton = intent.getBooleanExtra("showExitButton", true);
        }

        if(intent.hasExtra("toApp")) {
            toApp = intent.getStringExtra("toApp");
        } else {
            // Thrown before setContentView, so the activity cannot start without a target app key.
            throw new IllegalStateException("Send to App Key required!");
        }

        setContentView(R.layout.si_common_info_dialog);
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupViews() {

        // Inflated with no parent and then added to the dialog body, so the option rows sit inside
        // the common info dialog.
        View optionsView = LayoutInflater.from(this).inflate(R.layout.si_common_promo_send_options, null);

        LinearLayout content = (LinearLayout) findViewById(R.id.info_dialog_body_layout_id);
        content.addView(optionsView);

        Drawable icon = getResources().getDrawable(R.drawable.icon);
        findViewById(R.id.info_dialog_icon_id).setBackgroundDrawable(icon);

        ((TextView) findViewById(R.id.info_dialog_title_id)).setText(appName);
        ((TextView) findViewById(R.id.info_dialog_body_text_id)).setText("");
        ((TextView) findViewById(R.id.info_dialog_desc_id)).setText(promoText);

        View sendEmail = optionsView.findViewById(R.id.send_email_layout);
        Intent emailIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // If no app handles a plain-text ACTION_SEND, the e-mail row stays hidden even when the
        // extra asked for it.
        if(emailIntent.resolveActivity(getPackageManager()) == null) {
            sendEmail.setVisibility(View.GONE);
            showEmail = false;
        }
        if(showEmail) {
            sendEmail.setVisibility(View.VISIBLE);
            sendEmail.setOnClickListener(new EmailShareClickListener(this));
        } else {
            sendEmail.setVisibility(View.GONE);
        }

        View sendSms = optionsView.findViewById(R.id.send_sms_layout);
        PackageManager pm = getPackageManager();

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // SMS needs the flag, the READ_PHONE_STATE permission and a device ID. The && order means
        // getDeviceId is called only once the permission is granted, and its value is used only as
        // this check.
        if(showSms && pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED
                && telephonyManager.getDeviceId() != null) {
            sendSms.setVisibility(View.VISIBLE);
            sendSms.setOnClickListener(new SmsShareClickListener(this));
        } else {
            sendSms.setVisibility(View.GONE);
        }

        View sendFb = optionsView.findViewById(R.id.send_fb_layout);
        if(showFb) {
            sendFb.setVisibility(View.VISIBLE);
            sendFb.setOnClickListener(new FacebookWallClickListener(this));
        } else {
            sendFb.setVisibility(View.GONE);
        }

        View sendTwitter = optionsView.findViewById(R.id.send_twitter_layout);
        if(showTwitter) {
            sendTwitter.setVisibility(View.VISIBLE);
            sendTwitter.setOnClickListener(new TwitterShareClickListener(this));
        } else {
            sendTwitter.setVisibility(View.GONE);
        }

        Button exit = (Button) findViewById(R.id.info_dialog_left_button_id);
        if(showExitButton) {
            exit.setText(R.string.button_exit);
            exit.setVisibility(View.VISIBLE);
            exit.setOnClickListener(new ExitClickListener(this));
        } else {
            exit.setVisibility(View.GONE);
        }

        // Cancel is always shown, whatever the flags say.
        Button cancel = (Button) findViewById(R.id.info_dialog_right_button_id);
        cancel.setText(R.string.button_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * The tweet is the short share URL with c=twitter and the config version, then the app name
     * and fixed hashtags. TwitterOAuthActivity is started for a result, and the referrer report is
     * sent at once without waiting for that result. When offline, only a log line and an error
     * toast follow.
     */
    public void shareOnTwitter() {
        if(DrawableLoader.isOnline(this)) {
            String tweetMessage = getShareUrl() + "?c=twitter&n=" + getString(R.string.configVersion) + " via " + getString(R.string.app_name) + " #photoshare #photoapp #photography #android";
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(this.getPackageName(), "com.taldetor.android.twitter.TwitterOAuthActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("twitterConsumer", getString(R.string.twitter_app_consumer));
            intent.putExtra("twitterConsumerSecret", getString(R.string.twitter_app_consumer_secret));
            intent.putExtra("tweet", tweetMessage);
            intent.putExtra("twitterMethod", "post");
            this.startActivityForResult(intent, twitterRequestCode);

            // Example: with app_type game, si_app_uid 7 and toApp "a b", this gives
            // from=game_7&to=a+b&campaign=app_share_twitter&action=1.
            String extraParams = "from=" + getString(R.string.app_type) + "_" + getString(R.string.si_app_uid) + "&to=" + encodeParam(toApp) + "&campaign=" + "app_share_twitter" + "&action=" + 1;
            // Keeps everything up to and including the first '?' and replaces the rest, so
            // repeated shares do not pile up parameters.
            referrerUrl = referrerUrl.substring(0, referrerUrl.indexOf('?') + 1).concat(extraParams);
            DrawableLoader.request(referrerUrl, new PromoSendWallCallback(this));
        } else {
            AppLog.log(AppLog.tag, "Network error occurred");
            runOnUiThread(new TwitterErrorToast(this));
        }
    }

    /**
     * Follows the same steps as shareOnTwitter for a friend wall post. FacebookMainActivity
     * receives the current session's access token, the message, the logo and a link tagged
     * c=fbfrd, and the report uses campaign app_share_fb.
     */
    final void shareOnFacebook() {
        if(DrawableLoader.isOnline(this)) {
            Intent intent = new Intent();
            intent.setClassName(this.getPackageName(), "com.taldetor.android.facebook.activity.FacebookMainActivity");
            intent.putExtra("fbAppId", getString(R.string.facebook_app_id));
            intent.putExtra("fbToken", RequestManager.getInstance().getSession().getAccessToken());
            intent.putExtra("method", "friendWallPost");
            intent.putExtra("path", "");
            intent.putExtra("appName", "Photos");
            intent.putExtra("picsinCategory", getString(R.string.app_name_short));

            intent.putExtra("postLink", getShareUrl() + "?c=fbfrd&n=" + getString(R.string.configVersion));
            intent.putExtra("postImageUrl", logoUrl);
            intent.putExtra("postMessage", message);
            intent.putExtra("postDirectly", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The current orientation is passed on to the started activity.
            intent.putExtra("orientation", this.getResources().getConfiguration().orientation);

            this.startActivityForResult(intent, facebookRequestCode);

            String extraParams = "from=" + getString(R.string.app_type) + "_" + getString(R.string.si_app_uid) + "&to=" + encodeParam(toApp) + "&campaign=" + "app_share_fb" + "&action=" + 1;
            referrerUrl = referrerUrl.substring(0, referrerUrl.indexOf('?') + 1).concat(extraParams);
            DrawableLoader.request(referrerUrl, new PromoSendInviteCallback(this));
        } else {
            AppLog.log(AppLog.tag, "Network error occurred");
            runOnUiThread(new FacebookErrorToast(this));
        }
    }

    /**
     * Unlike the Facebook and Twitter flows, the send intent is started without a result. This
     * flow also records the sendEmail channel and may show a reward dialog. The body is the
     * message, a newline, then the link tagged c=email.
     */
    final void shareByEmail() {
        if(DrawableLoader.isOnline(this)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + getShareUrl() + "?c=email&n=" + getString(R.string.configVersion));
            // Add data to the intent, the receiving app will decide
            // what to do with it.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[0]);
            intent.setType("text/plain");
            startActivity(intent);

            // trackChannel does its own online check and sends on a separate thread.
            trackChannel("sendEmail");

            String extraParams = "from=" + getString(R.string.app_type) + "_" + getString(R.string.si_app_uid) + "&to=" + encodeParam(toApp) + "&campaign=" + "app_share_email" + "&action=" + 1;
            referrerUrl = referrerUrl.substring(0, referrerUrl.indexOf('?') + 1).concat(extraParams);

            DrawableLoader.request(referrerUrl, new PromoSendSubmitListener(this));

            // The reward dialog appears right after the intent starts, only when FeatureFlags
            // enables rewards.
            if(FeatureFlags.isRewardEnabled()) {
                RewardDialogs.showReward("share_app_by_sms", this, 5, R.string.gen_congratulation,
                        R.string.reward_fullscreen_message);
            }
        } else {
            runOnUiThread(new EmailErrorToast(this));
        }
    }

    /**
     * Opens the messaging app through ACTION_VIEW with the MMS/SMS type and puts the link, tagged
     * c=sms, in sms_body. The report uses campaign app_share_sms.
     */
    final void shareBySms() {
        if(DrawableLoader.isOnline(this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra("sms_body", getShareUrl() + "?c=sms&n=" + getString(R.string.configVersion));
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);

            String extraParams = "from=" + getString(R.string.app_type) + "_" + getString(R.string.si_app_uid) + "&to=" + encodeParam(toApp) + "&campaign=" + "app_share_sms" + "&action=" + 1;
            referrerUrl = referrerUrl.substring(0, referrerUrl.indexOf('?') + 1).concat(extraParams);

            DrawableLoader.request(referrerUrl, new PromoSendUploadCallback(this));

            if(FeatureFlags.isRewardEnabled()) {
                RewardDialogs.showReward("share_app_by_sms", this, 5, R.string.gen_congratulation,
                        R.string.reward_fullscreen_message);
            }
        } else {
            runOnUiThread(new SmsErrorToast(this));
        }
    }

    private String getShareUrl() {
        return (this.getString(R.string.app_short_url));
    }

    /**
     * String.valueOf turns null into the text "null"; an unsupported encoding gives an empty
     * string.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Appends the socialType and short app name resources and the channel, e.g. channel=sendEmail,
     * then fetches the URL on a ChannelStatsThread. Nothing is sent when offline.
     */
    public void trackChannel(String channel) {
        if(DrawableLoader.isOnline(this)) {
            StringBuilder sbuilder = new StringBuilder("http://tracking.example/channelStatistics.php?act_own=32&socialType=");
            sbuilder.append(this.getString(R.string.socialType)).append("&appId=").append(this.getString(R.string.app_name_short))
                .append("&channel=").append(channel);
            new ChannelStatsThread(this, sbuilder.toString()).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three result codes are checked independently. Only RESULT_OK shows a success toast,
        // and RESULT_FIRST_USER forwards data only for Facebook.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
            case facebookRequestCode:
                runOnUiThread(new WallPostSuccessToast(this));
                handleTokenResult(data);
                break;
            case twitterRequestCode:
                runOnUiThread(new TwitterSuccessToast(this));
                break;
            default:
                break;
            }
        }
        if(resultCode == RESULT_CANCELED) {
            switch(requestCode) {
            // A cancelled Facebook or Twitter post shows the failure toast and passes data on. data
            // may be null here.
            case facebookRequestCode:
            case twitterRequestCode:
                runOnUiThread(new PostFailedToast(this));
                handleTokenResult(data);
                break;
            default:
                break;
            }
        }
        if(resultCode == RESULT_FIRST_USER) {
            switch(requestCode) {
            case facebookRequestCode:
                handleTokenResult(data);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Forwards the user fields only when the result sets newToken and RequestManager reports a
     * login. Any exception, including from TokenSender, is swallowed.
     */
    private void handleTokenResult(Intent data) {
        try {
            if(data != null && data.getBooleanExtra("newToken", false)) {
                String userId = data.getStringExtra("userId");
                String userName = data.getStringExtra("userName");
                String userProfileUrl = data.getStringExtra("userProfileUrl");
                String userEmail = data.getStringExtra("userEmail");
                String accessToken = data.getStringExtra("accessToken");
                if(RequestManager.getInstance().isLoggedIn()) {
                    TokenSender sender = new TokenSender(new PromoSendSessionListener(this));
                    sender.send(userId, userName, userEmail, userProfileUrl, accessToken);
                }
            }
        } catch(Exception e) {
        }
    }
}
