// Stand-in for the Google Mobile Ads SDK: the activity the SDK shows full-screen ads in; placeholder ads never start it.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {}
