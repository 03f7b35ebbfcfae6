/*
 * Runs the onboarding slider: a ViewPager2 of content slides with a page indicator, Skip and Next
 * buttons, and a strip of native ads below it. onCreate starts up to three ad loads, each gated by
 * its own remote "on" flag and by network availability. The full-screen ad is held by NativeAds
 * and its callback refreshes the pager. The two page ads are kept in nativeScreen1 and
 * nativeScreen2. The page-change callback puts the matching page ad into adContainer on positions
 * 0 and 2, and on position 1 it hides the controls while the full-screen ad is there. Skip or the
 * last Next opens MainActivity only on the first run, as marked by the "IS_FISRT" preference, and
 * onDestroy releases both page ads.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.adapter.FlowRecycleView
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.ActivityHowToUseBinding
import com.brasazo.videodownloader.models.FlowItem

class HowToUseActivity : LocalizationActivity() {
    /**
     * Created on first access, which is setContentView in onCreate, and reused by every later
     * access, including the ad callbacks.
     */
    private val binding by lazy {
        ActivityHowToUseBinding.inflate(layoutInflater)
    }
    /**
     * Stays null until the first page-ad load callback delivers an ad; onPageSelected reads it
     * whenever page 0 is selected again.
     */
    var nativeScreen1: NativeAd? = null
    var nativeScreen2: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Any exception thrown while attaching the listener is printed, and the screen continues
        // without inset padding.
        try {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The root is padded by the system bar insets so that edge-to-edge content is not
                // drawn under the status and navigation bars.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

                // The insets are returned unconsumed, so child views still receive them.
                insets


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stores 27 under regionSelection each time this screen is created; the safe call skips
        // the write when sPrefs is null.
        VideoApp.sPrefs?.putInt("regionSelection", 27)

        if(AppConstants.onboardingFullScreenNative == "on") {
            if (InterstitialHelper.isNetworkAvailable(this)) {
                val adUnitId = AdConstants.FULL_SCREEN_NATIVE_ID
                // Loaded or not, the pager is told, since its ad page at position 1 exists only
                // with a loaded ad.
                NativeAds.loadAmNativeAdHowToUse(
                    this,
                    adUnitId
                ){
                    binding.viewpager.adapter?.notifyDataSetChanged()
                }
            }
        }
        if(AppConstants.featureNative_1 == "on") {
            if (InterstitialHelper.isNetworkAvailable(this)) {
                val adUnitId = AdConstants.feature_native_1
                NativeAds.loadAndShowNativeAd(
                    this,
                    adUnitId
                ) { nativeAd, _ ->
                    nativeScreen1 = nativeAd
                    // The load may finish after the user has swiped, so the ad is shown at once
                    // only if page 0 is still current; otherwise onPageSelected shows it the next
                    // time page 0 is selected.
                    if (binding.viewpager.currentItem == 0 && nativeScreen1 != null) {
                        NativeAds.inflateAdmobAdSmall1(
                            this,
                            binding.adContainer,
                            nativeScreen1,
                        )
                    }
                }

            }
        }
        // The second page ad is only stored here; it is shown only by onPageSelected at position
        // 2.
        if(AppConstants.featureNative_2 == "on") {
            if (InterstitialHelper.isNetworkAvailable(this)) {
                val adUnitId = AdConstants.feature_native_2
                NativeAds.loadAndShowNativeAd(
                    this,
                    adUnitId
                ) { nativeAd, _ ->
                    nativeScreen2 = nativeAd
                }

            }
        }

        // The strip is shown when at least one page-ad flag is on and the network is up, even
        // before any ad has loaded. For example, with featureNative_1 "off", featureNative_2 "on"
        // and a connection, it is VISIBLE.
        if((AppConstants.featureNative_1 == "on" || AppConstants.featureNative_2 == "on") && InterstitialHelper.isNetworkAvailable(this)) {
            binding.adContainer.visibility = View.VISIBLE
        } else {
            binding.adContainer.visibility = View.GONE
        }


        // Only these two slides count for Next, which compares against flowItems.size and not the
        // adapter's item count.
        val flowItems = listOf(
            FlowItem(R.drawable.slider_one, getString(R.string.support_multiple_platforms), resources.getString(R.string.download_videos_from_various_platforms_and_access_your_favorite_content_anytime_anywhere)),
            FlowItem(R.drawable.slider_two, getString(R.string.watch_trending_videos), getString(R.string.easily_watch_and_download_trending_videos_from_various_genres))
        )

        val adapter = FlowRecycleView(this, flowItems)
        binding.viewpager.adapter = adapter

        // Attached after the adapter is set, so the indicator can read the pager's pages.
        binding.defaultIndicator.attachTo(binding.viewpager) // Connect ViewPager2 with Indicator

        binding.skip.setOnClickListener {
            // "IS_FISRT" defaults to true, so on the first run Skip clears it and opens
            // MainActivity; on later runs it only finishes this screen.
            if(VideoApp.sPrefs?.getBoolean("IS_FISRT",true)!!)
            {
                VideoApp.sPrefs?.putBoolean("IS_FISRT",false)
                startActivity(Intent(this@HowToUseActivity,
                    MainActivity::class.java))
                finish()
            }else{
                finish()
            }
        }
        binding.next.setOnClickListener {
            // flowItems.size - 1 is 1: from page 0, Next moves to page 1, while from page 1 or 2
            // (0 < 1 true, 1 < 1 false) it leaves the screen the same way Skip does.
            if (binding.viewpager.currentItem < flowItems.size - 1) {
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1)
            } else {
                if(VideoApp.sPrefs?.getBoolean("IS_FISRT",true)!!)
                {
                    VideoApp.sPrefs?.putBoolean("IS_FISRT",false)
                    startActivity(Intent(this@HowToUseActivity,
                        MainActivity::class.java))
                    finish()
                }else{
                    finish()
                }
            }
        }

        //Handling ViewPager Swiping
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                when (position) {
                    0 -> {
                        // With no loaded ad, the strip's contents are left unchanged.
                        if (nativeScreen1 != null) {
                            NativeAds.inflateAdmobAdSmall1(
                                this@HowToUseActivity,
                                binding.adContainer,
                                nativeScreen1,
                            )
                        }
                        Log.e("position", position.toString())
                        binding.defaultIndicator.visibility = View.VISIBLE
                        binding.skip.visibility = View.VISIBLE
                        binding.next.visibility = View.VISIBLE
                    }

                    1 -> {
                        // The indicator, ad strip and both buttons are hidden only when the
                        // full-screen flag is on, the network is up and the ad page is there (an
                        // ad is loaded). In every other case the controls stay visible.
                        if(AppConstants.onboardingFullScreenNative == "on") {
                            if (InterstitialHelper.isNetworkAvailable(this@HowToUseActivity) && NativeAds.howToUseAd != null) {
                                binding.defaultIndicator.visibility = View.GONE
                                binding.adContainer.visibility = View.GONE
                                binding.skip.visibility = View.GONE
                                binding.next.visibility = View.GONE
                            } else {
                                binding.defaultIndicator.visibility = View.VISIBLE
                                binding.skip.visibility = View.VISIBLE
                                binding.next.visibility = View.VISIBLE
                            }
                        } else {
                            binding.defaultIndicator.visibility = View.VISIBLE
                            binding.skip.visibility = View.VISIBLE
                            binding.next.visibility = View.VISIBLE
                        }
                        Log.e("position", position.toString())
                    }

                    2 -> {
                        // Position 2 uses the second page ad, which exists only if its load
                        // callback has delivered one.
                        if (nativeScreen2 != null) {
                            NativeAds.inflateAdmobAdSmall1(
                                this@HowToUseActivity,
                                binding.adContainer,
                                nativeScreen2,
                            )
                        }
                        Log.e("position", position.toString())
                        binding.defaultIndicator.visibility = View.VISIBLE
                        binding.skip.visibility = View.VISIBLE
                        binding.next.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.defaultIndicator.visibility = View.VISIBLE
                        binding.skip.visibility = View.VISIBLE
                        binding.next.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Only the two page ads are destroyed here, each through a safe call, so an ad that never
     * loaded is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The page ads are this screen's own; the full-screen one stays with NativeAds.
        nativeScreen1?.destroy()
        nativeScreen2?.destroy()
    }
}
