// Stand-in for the AdMob load error type.
package com.google.android.gms.ads;

public class LoadAdError {
}
