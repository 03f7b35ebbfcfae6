// Stand-in for the Google Mobile Ads SDK: paid-event listener; placeholder ads earn nothing, so it is never called.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
