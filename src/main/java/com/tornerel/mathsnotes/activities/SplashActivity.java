/*
 * Starts the ad SDKs, applies the stored theme and night mode, and colours the splash screen
 * before handing off to DashboardActivity. The theme and night-mode default are set before
 * super.onCreate so this activity already uses them. The screen and status bar take colorPrimary
 * or a fixed colour in night mode and the stored theme colour otherwise. A delayed task on the
 * handler opens the dashboard after 1200 ms.
 */
package com.tornerel.mathsnotes.activities;

import app.theme.ThemeUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.safedk.android.utils.Logger;
import com.tornerel.mathsnotes.R;

import app.monetization.Preferences;

public class SplashActivity extends AppCompatActivity {
    public RelativeLayout splashLayout;
    /**
     * Created with the activity, so it posts to the main thread, where the hand-off below runs.
     */
    public Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

         /*Audience Network. */
        AudienceNetworkAds.initialize(this);
        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(this).setMediationProvider( "max" );
       AppLovinSdk.initializeSdk( this, new SdkInitListener() );

        Preferences prefs = new Preferences(this);
        setTheme(ThemeUtils.themeStyle(prefs.sharedPreferences.getInt("theme", 0)));
        if (prefs.sharedPreferences.getBoolean("mode", false)) {
            // The default night mode is app-wide, so it also covers the activities opened later.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashLayout = findViewById(R.id.splashRelLayout);

        boolean isNightMode = prefs.sharedPreferences.getBoolean("mode", false);
        int themeColor = prefs.themeColor();
        if (isNightMode) {
            // In night mode the status bar uses a fixed colour; otherwise it uses the theme
            // colour.
            getWindow().setStatusBarColor(Color.parseColor("#0C0B0B"));
        } else {
            getWindow().setStatusBarColor(themeColor);
        }

        if (prefs.sharedPreferences.getBoolean("mode", false)) {
            splashLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            splashLayout.setBackgroundColor(prefs.themeColor());
        }

        // The splash is finished right after the dashboard starts, so back from the dashboard does
        // not return here. Leaving the splash first drops the hand-off in onDestroy.
        handler.postDelayed(() -> {
            startActivityWithLogging(SplashActivity.this, new Intent(SplashActivity.this, DashboardActivity.class));
            finish();
        }, 1200);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void startActivityWithLogging(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
