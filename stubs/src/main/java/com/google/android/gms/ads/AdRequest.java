// Stand-in for the Google Mobile Ads SDK: an ad request carries nothing (see StandIn).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
