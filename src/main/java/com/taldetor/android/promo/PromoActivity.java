/*
 * Shows one promoted app in a dialog layout. onCreate reads the optional appType, configVersion
 * and appId extras, binds the views and click listeners, and asks PromoManager to load. loadPromo
 * takes a random app from PromoManager and fills the name, description and images. The more button
 * opens OtherGamesActivity without a toolbar. Back sets RESULT_CANCELED before the default
 * handling closes the activity.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.activity.OtherGamesActivity;

import jhtosru.shr.jrt.R;

import garteto.util.ActivityBootstrap;
import garteto.util.AnalyticsTracker;
import garteto.util.DrawableLoader;

public class PromoActivity extends Activity {
    
    private ImageView appIconView = null;
    private ImageView screenshotView = null;
    
    private TextView appNameView = null;
    private TextView appDescView = null;
    
    private Button quitButton = null;
    private Button installButton = null;
    private Button moreButton = null;
    
    /**
     * Set by loadPromo; stays null until then and whenever PromoManager has no app.
     */
    PromoAppInfo promoInfo = null;
    
    /**
     * Each of these stays empty when its extra is absent.
     */
    String appType = "";
    private String configVersion = "";
    String appId = "";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ActivityBootstrap.initialize(this);
        ActivityBootstrap.configure(this);

        AnalyticsTracker.getInstance(this).trackPageView("promo:OnCreate");
        
        Intent intent = getIntent();
        if(intent.hasExtra("appType")) {
            appType = intent.getStringExtra("appType");
        }
        if(intent.hasExtra("configVersion")) {
            configVersion = intent.getStringExtra("configVersion");
        }
        if(intent.hasExtra("appId")) {
            appId = intent.getStringExtra("appId");
        }
        
        setContentView(R.layout.si_common_promo_dialog);
        
        initViews();
        // initViews runs first, so the view fields are set before any later loadPromo call fills
        // them.
        PromoManager.getInstance().load(this);
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Set before super.onKeyDown, whose default back handling finishes the activity, so
            // the caller gets RESULT_CANCELED.
            setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void initViews() {
        
        appIconView = (ImageView) findViewById(R.id.promo_app_icon);
        screenshotView = (ImageView) findViewById(R.id.promo_screenshot_iamge);
        
        appNameView = (TextView) findViewById(R.id.promo_app_name_id);
        appDescView = (TextView) findViewById(R.id.promo_app_desc_id);
        
        installButton = (Button) findViewById(R.id.promo_button_install_id);
        installButton.setOnClickListener(new PromoInstallClickListener(this));
        quitButton = (Button) findViewById(R.id.promo_button_quit_id);
        quitButton.setOnClickListener(new PromoActivityCloseListener(this));
        
        moreButton = (Button) findViewById(R.id.promo_button_more_id);
        moreButton.setOnClickListener(new OpenMoreGamesClickListener(this));
        
    }
    
    /**
     * Images are fetched only when the info has no icon or banner of its own. The icon source is
     * getAppUrl and the screenshot source is getShareText. The description view shows
     * getButtonText. If getRandomApp returns null, the views keep their layout content.
     */
    void loadPromo() {
        
        promoInfo = PromoManager.getInstance().getRandomApp();
        
        if(promoInfo != null) {
            
            if (promoInfo.getIcon() == null) {
                appIconView.setBackgroundDrawable(DrawableLoader.loadDrawable(promoInfo.getAppUrl(), true));
            }
            if (promoInfo.getBanner() == null) {
                screenshotView.setBackgroundDrawable(DrawableLoader.loadDrawable(promoInfo.getShareText(), true));
            }
            
            appNameView.setText(promoInfo.getTitle());
            appDescView.setText(promoInfo.getButtonText());
        }
    }
 
    public void openMoreGames() {
        // A tracking failure is ignored, so the other games list still opens.
        try {
            AnalyticsTracker.getInstance(getApplicationContext()).trackEvent("clicks", "promo", "get_more", 1);
        } catch (Exception e) {
        }
        
        Intent intent = new Intent(getBaseContext(), OtherGamesActivity.class);
        intent.putExtra("useToolbar", false);
        startActivity(intent);
    }
}
