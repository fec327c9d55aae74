/*
 * Shows a full-screen interstitial as soon as it finishes loading, acting as the listener of the
 * given MaxInterstitialAd. Load failures are logged, and all other ad events are ignored.
 */
package app.monetization

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialAdListener(val interstitialAd: MaxInterstitialAd) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // Checking isReady first means showAd is called only when the SDK reports the ad as ready.
        if (interstitialAd.isReady)
            interstitialAd.showAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("TorneRel", "Failed to load full screen ad " + error)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
}
