/*
 * Lets the user pick an app language from a fixed list and apply it. The adapter's callback
 * overwrites defautLocale with each string it passes, and the apply button uses whatever value is
 * there at tap time. Applying switches the locale and saves it under APP_LOCALE. It then routes by
 * the IS_FISRT flag: a first run goes to HowToUseActivity, and later runs restart from
 * SplashActivity with the task cleared. The ad area is filled only when the remote switch is on
 * and a network is present.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.adapter.LangRecycleView
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.BannerAds
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.ActivityLanguageBinding
import com.brasazo.videodownloader.models.LanguageItem

class LanguageActivity : LocalizationActivity() {

    private val binding: ActivityLanguageBinding by lazy {
        ActivityLanguageBinding.inflate(layoutInflater)
    }
    /**
     * Pending locale code for the apply button. It starts as "en" to match the first list entry,
     * the only one pre-marked selected, and is replaced on each adapter callback.
     */
    var defautLocale: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Pads R.id.main by the system bar sizes so edge-to-edge content is not drawn under the
        // status and navigation bars. Any exception here is only logged, so setup continues.
        try {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        binding.backBtn.setOnClickListener { finish() }

        binding.applybtn.setOnClickListener {
            // The locale is switched through the LocalizationActivity base first, then the same
            // code is persisted.
            setLanguage(defautLocale)
            VideoApp.sPrefs?.putString("APP_LOCALE",defautLocale)
            // A missing IS_FISRT key reads as true, so a fresh install takes the first-run branch.
            var isfirst = VideoApp.sPrefs?.getBoolean("IS_FISRT",true)!!
            if(isfirst){
                // Only this screen is finished here, so activities below it stay in the back
                // stack.
                startActivity(Intent(this,HowToUseActivity::class.java))
                finish()
            }else{
                val intent = Intent(this, SplashActivity::class.java)
                startActivity(intent)
                // finishAffinity closes every activity in this task, so the app restarts from the
                // splash instead of returning to screens built with the old locale.
                finishAffinity()
            }
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.hasFixedSize()

        binding.recyclerview.adapter =
            LangRecycleView(this, getLanguageList()) {
                // Only records the choice; nothing is applied or saved until applybtn is tapped.
                defautLocale = it
            }

        // The switch must equal "on" exactly, and the network must be available. Otherwise the
        // container is set to GONE so it takes no layout space.
        if (AppConstants.languageScrAd == "on" && InterstitialHelper.isNetworkAvailable(this)) {
            // Falls back to a native ad when the banner fails to load
            BannerAds.loadAndShowAdMediumRect(this,binding.adContainer, AdConstants.ONBOARDING_BANNER_ID,){
                if (!it) {
                    NativeAds.nativeNoMediaLoadAndInflate(
                        this,
                        AdConstants.HOME_NATIVE_ID,
                        binding.adContainer
                    )
                }
            }
        }else{
            binding.adContainer.visibility = View.GONE
        }
    }

    /**
     * Builds a new list of ten languages on every call. The language field holds the locale code,
     * and countryCode holds the region, for example "hi" and "IN" for Hindi.
     */
    private fun getLanguageList(): ArrayList<LanguageItem> {
        return arrayListOf(
            LanguageItem(
                displayName = "English (System Default)",
                countryCode = "US",
                language = "en",
                isSelected = true
            ),
            LanguageItem(
                displayName = "Chinese",
                countryCode = "CN",
                language = "zh",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Hindi",
                countryCode = "IN",
                language = "hi",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Indonesian",
                countryCode = "ID",
                language = "id",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Italian",
                countryCode = "IT",
                language = "it",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Japanese",
                countryCode = "JP",
                language = "ja",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Korean",
                countryCode = "KR",
                language = "ko",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Malay",
                countryCode = "MY",
                language = "ms",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Spanish",
                countryCode = "ES",
                language = "es",
                isSelected = false
            ),
            LanguageItem(
                displayName = "Vietnamese",
                countryCode = "VN",
                language = "vi",
                isSelected = false
            )
        )
    }
}
