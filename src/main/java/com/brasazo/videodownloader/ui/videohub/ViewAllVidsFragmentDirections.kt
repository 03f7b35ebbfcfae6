/*
 * Provides the NavDirections for the action from the view-all list to the DailyMotion player; the
 * private constructor leaves only the companion factory.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brasazo.videodownloader.R

class ViewAllVidsFragmentDirections private constructor() {
  companion object {
    fun actionViewAllVidsFragmentToDailyMotionPlayer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_viewAllVidsFragment_to_dailyMotionPlayer)
  }
}
