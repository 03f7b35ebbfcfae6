package com.brasazo.videodownloader.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brasazo.videodownloader.R

/**
 * This class can be used to navigate between screen/fragment destinations
 * associated with the given receiver.
 */
public class SavedFragmentDirections private constructor() {
  /**
   * Callers reach this type only through the companion factory, which returns it as plain
   * NavDirections.
   */
  private data class ActionSavedFragmentToBrowserFragment(
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_savedFragment_to_browserFragment

    /**
     * A fresh Bundle is built on every read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "url" must match the argument name the browser destination declares in the
        // navigation graph.
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    /**
     * Action to navigate between destinations.
     */
    public fun actionSavedFragmentToBrowserFragment(url: String): NavDirections =
        ActionSavedFragmentToBrowserFragment(url)
  }
}
