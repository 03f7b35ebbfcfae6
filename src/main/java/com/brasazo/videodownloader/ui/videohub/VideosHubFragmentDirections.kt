/*
 * Builds navigation actions from the videos hub to three destinations. None carries arguments, so
 * each is an ActionOnlyNavDirections that wraps an action id.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brasazo.videodownloader.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class VideosHubFragmentDirections private constructor() {
    companion object {
        public fun actionVideosHubFragmentToViewAllVidsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_videosHubFragment_to_viewAllVidsFragment)
        }

        public fun actionVideosHubFragmentToRegionFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_videosHubFragment_to_region_fragment)
        }

        public fun actionVideosHubFragmentToDailyMotionPlayer(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_videosHubFragment_to_dailyMotionPlayer)
        }
    }
}
