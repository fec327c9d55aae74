// Stand-in for the AppLovin MAX interstitial (an ad service, not rebuilt here): a load reports the
// ad loaded on the main looper; showing it logs the ad and reports it displayed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new MaxAd() {
            };
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * Only logs and reports onAdDisplayed, while the real SDK presents a full-screen ad and later
     * reports onAdHidden.
     */
    public void showAd() {
        Log.i("MaxInterstitialAd", "Shown: " + adUnitId);
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
    }
}
