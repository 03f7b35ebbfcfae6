// Stand-in for the Google Mobile Ads SDK: loads placeholder native ads; loadAd answers on the main
// looper with a NativeAd, or with AdListener.onAdFailedToLoad when StandIn.loadsFail is set.
package com.google.android.gms.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored here; the SDK sends it.
     */
    public void loadAd(AdRequest adRequest) {
        StandIn.MAIN.post(() -> {
            if (StandIn.loadsFail) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored here; the SDK loads ads for this ad unit.
         */
        public Builder(android.content.Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
