// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /**
     * Does nothing here, while the real call initialises the SDK.
     */
    public static void initialize(Context context) {
    }
}
