// Stand-in for the Google Mobile Ads SDK: the error a failed load reports (see StandIn).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
