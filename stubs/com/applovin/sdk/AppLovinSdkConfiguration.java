// Stand-in for the AppLovin ads SDK (an ad service, not rebuilt here): the configuration an initialised SDK reports.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
