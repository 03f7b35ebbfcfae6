/*
 * Supplies the NavDirections for the progress screen's two outgoing actions: returning home with
 * no arguments, and opening the browser with a url. The browser action's arguments getter puts the
 * url under "url" in a new Bundle on every read. The private constructor leaves the companion
 * functions as the only entry point.
 */
package com.brasazo.videodownloader.ui.progress

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brasazo.videodownloader.R

class ProgressFragmentDirections private constructor() {
    private data class ActionProgressFragmentToBrowserFragment(
      val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_progressFragment_to_browserFragment


    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The receiving screen gets only this one string entry, and no other arguments are added.
        result.putString("url", this.url)
        return result
      }
  }

    companion object {
        fun actionProgressFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_progressFragment_to_homeFragment)

        fun actionProgressFragmentToBrowserFragment(url: String): NavDirections =
            ActionProgressFragmentToBrowserFragment(url)
    }
}
