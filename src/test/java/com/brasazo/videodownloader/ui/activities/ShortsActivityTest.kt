package com.brasazo.videodownloader.ui.activities

import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.models.ShortItem
import com.brasazo.videodownloader.passTime
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The how-to shorts page Home's "how to use" opens: it pages through Constants.shortsArray. */
@RunWith(RobolectricTestRunner::class)
class ShortsActivityTest {

    @Test
    fun howToShortsPageShowsTheShortsArrayAndBackLeaves() {
        val clip = File("../stubs/media/fun/color-bars.mp4").toURI().toString()
        Constants.shortsArray = arrayListOf(ShortItem(clip, "Paste a link", "12"), ShortItem(clip, "Tap download", "7"))
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.howTouse).performClick()
            passTime(1.0)

            val pages = activity.findViewById<ViewPager2>(R.id.viewpagershorts)
            assertEquals(2, pages.adapter!!.itemCount)
            val page = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Paste a link", page.findViewById<TextView>(R.id.profilename).text.toString())
            assertEquals("12", page.findViewById<TextView>(R.id.likesCount).text.toString())
            val player = page.findViewById<PlayerView>(R.id.videoFrame).player!!
            assertTrue(player.playWhenReady)
            assertEquals(clip, player.currentMediaItem!!.localConfiguration!!.uri.toString())

            @Suppress("DEPRECATION")
            activity.onBackPressed()
            passTime(0.5)
            assertEquals(R.id.homeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        } finally {
            Constants.shortsArray = ArrayList()
        }
    }
}
