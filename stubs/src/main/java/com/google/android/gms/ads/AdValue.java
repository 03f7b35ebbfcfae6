// Stand-in for the Google Mobile Ads SDK: the value of a paid event (none occur in the stand-in).
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {}
}
