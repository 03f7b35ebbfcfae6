// Stand-in for the Google Mobile Ads SDK: there is no ad service. Loads answer on the main looper
// with plain placeholder ads; a test makes every load fail by setting StandIn.loadsFail.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    /** When true, every load answers onAdFailedToLoad with a "No fill." LoadAdError (code 3). */
    public static volatile boolean loadsFail;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {}

    /** Answers a load on the main looper: the given ad, or the failure when loadsFail is set. */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        MAIN.post(() -> {
            if (loadsFail) callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            else callback.onAdLoaded(ad);
        });
    }

    /** A placeholder full-screen ad: shown once, it is at once showed, counted and then dismissed. */
    public abstract static class FullScreenAd {
        private final String adUnitId;
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;
        private boolean shown;

        protected FullScreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            fullScreenContentCallback = callback;
        }

        public OnPaidEventListener getOnPaidEventListener() {
            return onPaidEventListener;
        }

        public void setOnPaidEventListener(OnPaidEventListener listener) {
            onPaidEventListener = listener;
        }

        public void show(Activity activity) {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (shown) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "Ad was already shown."));
                return;
            }
            shown = true;
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            MAIN.post(callback::onAdDismissedFullScreenContent);
        }
    }
}
