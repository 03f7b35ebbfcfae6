/*
 * Builds the NavDirections for each navigation action that leaves the home screen. Actions without
 * arguments wrap only their action id in ActionOnlyNavDirections. The browser action is a private
 * data class that carries a url, and its arguments getter builds a new Bundle holding that url
 * under "url" each time it is read. The private constructor means callers can only get instances
 * through the companion functions.
 */
package com.brasazo.videodownloader.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brasazo.videodownloader.R

class HomeFragmentDirections private constructor() {
    /**
     * Being a data class, two browser directions with the same url compare equal.
     */
    private data class ActionHomeFragmentToBrowserFragment(
      val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_browserFragment


    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

    companion object {
        fun actionHomeFragmentToProgressFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_progressFragment)

        fun actionHomeFragmentToBrowserFragment(url: String): NavDirections =
            ActionHomeFragmentToBrowserFragment(url)

        fun actionHomeFragmentToShortsActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_shortsActivity)


        fun actionHomeFragmentToShortsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_shortsFragment)

        fun actionHomeFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment)
    }
}
