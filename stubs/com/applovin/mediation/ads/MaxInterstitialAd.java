// Stand-in for the AppLovin MAX SDK's interstitial (not served): only its type is used here.
package com.applovin.mediation.ads;

public class MaxInterstitialAd {
}
