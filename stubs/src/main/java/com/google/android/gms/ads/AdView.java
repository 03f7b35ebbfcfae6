// Stand-in for the Google Mobile Ads SDK: an empty banner view of the set size; loadAd answers its
// AdListener on the main looper (onAdLoaded, or onAdFailedToLoad when StandIn.loadsFail is set).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.getWidth() * density));
        setMinimumHeight(Math.round(adSize.getHeight() * density));
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        StandIn.MAIN.post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (StandIn.loadsFail) listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            else listener.onAdLoaded();
        });
    }
}
