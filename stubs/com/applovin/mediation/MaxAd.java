// Stand-in for the AppLovin MAX ads SDK (an ad service, not rebuilt here): a served ad.
package com.applovin.mediation;

public interface MaxAd {
}
