/*
 * Runs the launch screen: it applies the stored night mode and locale, asks Google Play for an
 * immediate update, keeps any text shared into the app, loads Firebase Remote Config values into
 * AppConstants and then opens the next screen. Navigation is scheduled by handleSplashNavigation
 * and goes through launchNextScreen, which chooses the destination from saved flags. A local
 * navigationExecuted flag lets only the first of several timers and ad callbacks navigate.
 * updateStarted and waitingIsFirst hold that navigation back while the update screen is up, and
 * updateLauncher resumes it once the update is accepted.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.databinding.ActivitySplashBinding
import com.brasazo.videodownloader.models.ShortItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : LocalizationActivity() {
    companion object {
        /**
         * Set by checkForSharedData from a text share. It lives in the companion object, so it
         * stays after this activity finishes.
         */
        var copiedLink: String? = null
    }
    private lateinit var binding: ActivitySplashBinding

    var counter = 0

    /**
     * Lazy, so the manager is created on first use, either in checkForUpdate or in onResume.
     */
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    /**
     * Set while the immediate update's screen is up: the splash then does not navigate onward, and
     * the screen it would have opened waits in [waitingIsFirst] for the update's result.
     */
    private var updateStarted = false
    /**
     * Null while no navigation has been held back by a running update.
     */
    private var waitingIsFirst: Boolean? = null

    /**
     * Only immediate updates are started, so a cancelled or failed update closes the splash
     * instead of continuing into the app; an accepted one lets the waiting navigation go on.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                Toast.makeText(this, "Update failed!", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                // Cleared first because launchNextScreen would otherwise store the value again and
                // return without navigating.
                updateStarted = false
                // The callers set navigationExecuted before calling, so their timers will not
                // retry. This replay is the only way a held-back navigation happens.
                waitingIsFirst?.let { launchNextScreen(it) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Reads IS_DARK, which counts as false when the key is absent or sPrefs is null.
        if (VideoApp.sPrefs?.getBoolean("IS_DARK", false) == true) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // FLAG_LAYOUT_NO_LIMITS together with the transparent status bar lets the splash image
        // draw behind the system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.statusBarColor = Color.TRANSPARENT

        binding = ActivitySplashBinding.inflate(layoutInflater)
        // Uses the stored APP_LOCALE, or "en" when none is stored.
        setLanguage(VideoApp.sPrefs?.getString("APP_LOCALE", "en").toString())
        setContentView(binding.root)
        // Both checks run before navigation is scheduled. The update result arrives later, though,
        // so updateStarted only turns true once Play answers and the flow actually starts.
        checkForUpdate()
        checkForSharedData()

        Constants.isFromSplash = true
        if (VideoApp.sPrefs?.getBoolean("IS_DARK", false) == true){
            // The dark theme also shows a separate background view that stays hidden in light
            // mode.
            binding.background.visibility= View.VISIBLE
            binding.imageview.setImageResource(R.drawable.splash_night)
        }else{
            binding.imageview.setImageResource(R.drawable.group_905)
        }

        // Fetch data from Firebase Remote Config
         fetchDataFromRemote()

        // Defaults to true, so an install with no saved flag is treated as a first run.
        val isFirst = VideoApp.sPrefs?.getBoolean("IS_FISRT", true)
        // Reset on every splash start.
        VideoApp.sPrefs?.putBoolean("Shared_link_opened",false)

            handleSplashNavigation(isFirst)

    }
    /**
     * Schedules exactly one navigation. When the splash ad is "on" and a network is reachable, the
     * ad path runs alongside a 25-second cap. Otherwise a 2-second delay alone decides. For
     * example, if the ad fails at 1s, navigation happens at about 3s. If the ad is shown and
     * dismissed at 8s, navigation happens at 8s.
     */
    private fun handleSplashNavigation(isFirst: Boolean?) {
        // A local captured by every callback below. Each path checks it and sets it before calling
        // launchNextScreen, so later paths do nothing.
        var navigationExecuted = false
        var adLoaded = false

        // Launch a coroutine to manage the ad loading and navigation
        lifecycleScope.launch {
            if (AppConstants.splashInterAd == "on" && InterstitialHelper.isNetworkAvailable(this@SplashActivity)) {
                // Attempt to load and show the interstitial ad
                InterstitialHelper.loadInterstitialSplashAd(
                    this@SplashActivity,
                    AdConstants.SPLASH_INTERSTITIAL_ID, "Splash",
                    onAdLoaded = {
                        adLoaded = true
                        if (!navigationExecuted) {
                            // The screen argument and the listener reach the helper. Dismissal and
                            // a missing ad both lead straight to the next screen.
                            showInterstitialAd("splash_scr", false, object : InterstitialHelper.InterstitialAdShowListener {
                                override fun onInterstitialAdDismissed() {
                                    super.onInterstitialAdDismissed()
                                    if (!navigationExecuted) {
                                        navigationExecuted = true
                                        launchNextScreen(isFirst)
                                    }
                                }

                                // Called when the helper has no loaded ad to show. Navigation then
                                // happens at once instead of waiting for the 25-second cap.
                                override fun onInterstitialAdNull() {
                                    if (!navigationExecuted) {
                                        navigationExecuted = true
                                        launchNextScreen(isFirst)
                                    }
                                }
                            })
                        }
                    },
                    onAdFailedToLoad = {
                        if (!navigationExecuted) {
                            // A failed load still keeps the splash up for 2 seconds before moving
                            // on.
                            lifecycleScope.launch {
                                delay(2000L)
                                if (!navigationExecuted) {
                                    navigationExecuted = true
                                    launchNextScreen(isFirst)
                                }
                            }
                        }
                    }
                )
            }

            // After 25 seconds, navigate regardless of ad status
            delay(25000L)
            // This also covers an ad that loaded but was never dismissed. Since finish() destroys
            // the activity and cancels lifecycleScope, this timer normally ends first.
            if (!navigationExecuted) {
                navigationExecuted = true
                launchNextScreen(isFirst)
            }
        }
        // Evaluates the condition of the branch above again, so this 2-second path runs only when
        // the ad path was skipped.
        if (AppConstants.splashInterAd != "on" || !InterstitialHelper.isNetworkAvailable(this)) {
            lifecycleScope.launch {
                delay(2000L)
                if (!navigationExecuted) {
                    navigationExecuted = true
                    launchNextScreen(isFirst)
                }
            }
        }
    }

    /**
     * A first run opens LanguageActivity. Otherwise is_second, which defaults to true, chooses
     * OptionsActivity over MainActivity. Every branch finishes the splash so that Back does not
     * return to it.
     */
    private fun launchNextScreen(isFirst: Boolean?) {
        // While the update flow is showing, the destination is stored for updateLauncher instead
        // of being opened.
        if (updateStarted) {
            waitingIsFirst = isFirst
            return
        }
        if (isFirst!!) {
            startActivity(Intent(this, LanguageActivity::class.java))
            finish()
        } else {
            val check = VideoApp.sPrefs?.getBoolean("is_second", true)
            if (check == true) {
                startActivity(Intent(this, OptionsActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * The 1-second minimum interval means nearly every launch asks the server again. Values are
     * written only when fetchAndActivate succeeds, so a failed fetch leaves the AppConstants
     * values already in place.
     */
    fun fetchDataFromRemote() {
        // Initialize Firebase Remote Config
        val remoteConfig = Firebase.remoteConfig

        // Set fetch interval for remote config
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 1
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Fetch and activate the remote config data
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The assignments run in order and stop at the first exception. A shortsArray that
                // is not valid JSON therefore loses only the shorts list, while the ad switches
                // above are already set. A parse that yields null gives an empty list.
                try {
                    // Fetch values from Firebase Remote Config
                    AppConstants.cappingTime = remoteConfig["capping_time"].asLong().toInt() ?: 30
                    AppConstants.splashInterAd = remoteConfig["splash_inter_ad"].asString() ?: "on"
                    AppConstants.languageScrAd = remoteConfig["language_scr_ad_banner"].asString() ?: "on"
                    AppConstants.onboardingFullScreenNative = remoteConfig["onboarding_full_screen_native"].asString() ?: "on"
                    AppConstants.playerNative = remoteConfig["player_native"].asString() ?: "on"
                    AppConstants.shortsNative = remoteConfig["shorts_native"].asString() ?: "on"
                    AppConstants.homeScrNative = remoteConfig["home_scr_native"].asString() ?: "on"
                    AppConstants.exitNativeAd = remoteConfig["exit_native_ad"].asString() ?: "on"
                    AppConstants.downloadNative = remoteConfig["download_native"].asString() ?: "on"
                    AppConstants.isAppOpenAd = remoteConfig["is_app_open_ad"].asString() ?: "on"
                    AppConstants.downloadInter = remoteConfig["downloading_inter"].asString() ?: "on"
                    AppConstants.featureNative_1 = remoteConfig["featureNative_1"].asString() ?: "on"
                    AppConstants.featureNative_2 = remoteConfig["featureNative_2"].asString() ?: "on"
                    AppConstants.progressNative = remoteConfig["progressNative"].asString() ?: "on"
                    AppConstants.statusSaverNative = remoteConfig["statusSaverNative"].asString() ?: "on"
                    // The how-to shorts: a JSON list of ShortItem (url, title, likesCount).
                    Constants.shortsArray = Gson().fromJson<ArrayList<ShortItem>>(remoteConfig["shortsArray"].asString(),
                        object : TypeToken<ArrayList<ShortItem>>() {}.type) ?: ArrayList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Starts the flow only when an update is available and Play allows the immediate type. Every
     * failure is just logged, so the splash carries on with its normal navigation.
     */
    private fun checkForUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Log.d("appFlow", "Update Availability: ${appUpdateInfo.updateAvailability()}")
            Log.d("appFlow", "Immediate update allowed: ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}")

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    // startUpdateFlowForResult reports whether the flow really started. Only true
                    // makes launchNextScreen wait.
                    updateStarted = appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                } catch (e: Exception) {
                    // updateStarted stays false here, so navigation is not blocked.
                    Log.e("appFlow", "Update error: ${e.message}")
                }
            }
        }.addOnFailureListener { e ->
            Log.e("appFlow", "Update check failed: ${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()

        // Complete an update that has finished downloading
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                // Applies an update whose download has finished, each time the splash comes back
                // to the foreground.
                appUpdateManager.completeUpdate()
            }
        }
    }
    /**
     * Only ACTION_SEND with a text MIME type is read. A missing EXTRA_TEXT, or any other intent,
     * leaves copiedLink at its previous value.
     */
    fun checkForSharedData() {
        val action = intent.action
        val type = intent.type

        if (Intent.ACTION_SEND == action && type?.startsWith("text/") == true) {
            intent.getStringExtra(Intent.EXTRA_TEXT)?.let { sharedText ->
                copiedLink = sharedText
            }
        }
    }
    /**
     * Forwards the screen label and the listener to the splash helper, which always receives the
     * two fixed flags true and false.
     */
    private fun showInterstitialAd(screen: String, appOk: Boolean, listener: InterstitialHelper.InterstitialAdShowListener) {
        InterstitialHelper.showInterstitialSplash(
            this@SplashActivity,
            true,
            false,
            screen,
            listener
        )
    }
}
