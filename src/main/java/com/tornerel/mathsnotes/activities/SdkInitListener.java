/*
 * Receives the ad SDK's initialization callback, which does nothing, so no app code waits on it.
 */
package com.tornerel.mathsnotes.activities;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener
        implements AppLovinSdk.SdkInitializationListener
{
    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration)
    {
    }
}
