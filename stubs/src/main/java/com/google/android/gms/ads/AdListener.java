// Stand-in for the Google Mobile Ads SDK: events of a banner (see AdView).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdImpression() {}

    public void onAdOpened() {}

    public void onAdClosed() {}
}
