// Stand-in for the AdMob interstitial ad type, used only as a field type.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
