// Stand-in for the AppLovin MAX ads SDK (an ad service, not rebuilt here): why an ad failed.
package com.applovin.mediation;

public interface MaxError {
}
