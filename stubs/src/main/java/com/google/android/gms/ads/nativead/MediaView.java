// Stand-in for the Google Mobile Ads SDK: the media slot of a native ad layout; shows nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Placeholder ads carry no media (NativeAd.getMediaContent is null), so there is nothing to play. */
    public void setMediaContent(MediaContent mediaContent) {}
}
