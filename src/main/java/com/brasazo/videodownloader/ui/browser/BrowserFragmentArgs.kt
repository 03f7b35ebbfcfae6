package com.brasazo.videodownloader.ui.browser

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the browser destination. navArgs() finds fromBundle by reflection, so it must stay
 * a static method.
 */
public data class BrowserFragmentArgs(
  public val url: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BrowserFragmentArgs {
      bundle.setClassLoader(BrowserFragmentArgs::class.java.classLoader)
      // "url" is required and non-null, as every action into the browser passes it.
      if (!bundle.containsKey("url")) {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val url = bundle.getString("url")
        ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
      return BrowserFragmentArgs(url)
    }
  }
}
