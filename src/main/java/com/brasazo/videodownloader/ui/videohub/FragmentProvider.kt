/*
 * Returns the same fragment it was given, as a zero-argument function.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    public override fun invoke(): Fragment {
        return fragment
    }
}
