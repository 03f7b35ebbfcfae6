// Stand-in for the Google Mobile Ads SDK: a placeholder native ad with plain texts and no icon or
// media (see AdLoader).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public final class NativeAd {
    public NativeAd() {}

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "No ad service in this build.";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** Placeholder ads have no icon. */
    public Image getIcon() {
        return null;
    }

    /** Placeholder ads have no media. */
    public MediaContent getMediaContent() {
        return null;
    }

    /** Frees the ad; the placeholder holds nothing. */
    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
