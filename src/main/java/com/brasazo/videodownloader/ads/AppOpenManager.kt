/*
 * Shows a Google Mobile Ads app open ad each time the whole app returns to the foreground, except
 * on the first start. A process lifecycle observer drives the flow: onStart calls
 * showAdIfAvailable, which shows a cached ad if it is under four hours old, or else calls fetchAd
 * to load one. Activity lifecycle callbacks keep currentActivity pointing at an app screen, which
 * hosts the ad and the loading dialog. State is shared through companion fields and AppConstants
 * flags. Once a show has been tried, each started load also runs an eight second timer that keeps
 * the loading dialog up and shows the ad as soon as it arrives.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.brasazo.videodownloader.VideoApp
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Constructing it registers it with both the application and the process lifecycle. A second
 * instance would react to the same events and share the same companion state.
 */
class AppOpenManager(private val myApplication: VideoApp) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    companion object {
        val AD_UNIT_ID = AdConstants.APP_OPEN_ID
        private const val LOG_TAG = "app_open_ad_log"
        /**
         * Kept in the companion so the loaded ad outlives any one manager. Null means nothing is
         * cached; it is cleared after a dismissal or a failed show.
         */
        var appOpenAd: AppOpenAd? = null
        var currentActivity: Activity? = null
        /**
         * True from a started load until its callback, a pause or the timer's end. fetchAd refuses
         * to begin a second load while it is set.
         */
        var isAppOpenAdLoading : Boolean = false
        /**
         * Set by showAdIfAvailable and never cleared here. Once true, each load request that
         * fetchAd starts also starts the countdown timer.
         */
        var isAppOpenAdLoadFirstTime : Boolean = false

    }

    /**
     * Wall-clock milliseconds of the last ad dismissal, passed to timeDifference.
     */
    var openTimeElapsed: Long = 0

    /**
     * Wall-clock milliseconds when the cached ad loaded; the four hour freshness check measures
     * from it.
     */
    private var loadTime: Long = 0
    /**
     * Skips the first process ON_START, which is the launch itself, so the ad appears only on
     * later returns to the foreground.
     */
    private var isFirstTime = true

    init {

        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    /**
     * Nothing is shown without a network or while an app open ad is already on screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {


        if (!isFirstTime) {
            if (InterstitialHelper.isNetworkAvailable(myApplication) && !AppConstants.isAppOpenAdShowing) {
                showAdIfAvailable()
            }
            logAA("onStart")

        } else {
            isFirstTime = false
        }

    }

    fun logAA(msg: String){
        Log.i(LOG_TAG, msg)

    }






    /**
     * Fires when the app as a whole leaves the foreground. Stopping the timer keeps it from
     * raising the dialog or showing an ad in the background. Clearing the loading flag lets the
     * next fetch send a new request even if the old one never answered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        logAA("onPause")
        countDownTimer.cancel()
        isAppOpenAdLoading = false
    }




    /**
     * Loads a new ad only when the remote switch is "on", no fresh ad is cached and no load is in
     * flight. The result arrives later through loadCallback, which stores the ad and its load time
     * for isAdAvailable.
     */
    fun fetchAd() {

        if (AppConstants.isAppOpenAd != "on") {
            return
        }
        // Have unused ad, no need to fetch another.
        if (isAdAvailable() || isAppOpenAdLoading) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Called when an app open ad has loaded.
                Log.i(LOG_TAG, "AppOpenAd loaded")
                appOpenAd = ad
                // Stamps the load so that an ad older than four hours counts as missing.
                loadTime = Date().time
                isAppOpenAdLoading = false

            }


            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // Stops the wait timer and hides the loading dialog, so the user is not left
                // waiting for an ad that will not come.
                countDownTimer.cancel()
                dismissAppOpenBack()
                isAppOpenAdLoading = false
                // Called when an app open ad has failed to load.
                Log.i(LOG_TAG, "AppOpenAd failed to load " + loadAdError.message)
                isAppOpenAdLoading = false
                appOpenAd = null
            }

        }
        try {
            val request = getAdRequest()

            // A null unit id makes the !! throw before the loading flag is set. The catch below
            // then only logs, and a later call can try again.
            AppOpenAd.load(
                myApplication, AD_UNIT_ID!!, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
            )
            isAppOpenAdLoading = true
            // A load begun before any show attempt does not start the timer, so it puts up no
            // loading dialog.
            if (isAppOpenAdLoadFirstTime){
                countDownTimer.start()
            }
            Log.i(LOG_TAG, "AppOpenAd loading " + AD_UNIT_ID)
        } catch (e: Exception) {
            Log.i("exception","fetchAd: $e")
        }
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // Four hours is 14,400,000 ms. An ad loaded 3 hours ago gives 10,800,000 and still counts;
        // one loaded 5 hours ago does not.
        return dateDifference < numMilliSecondsPerHour * 4
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo()
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable() {
        // Marks that a show was attempted, which lets fetchAd's countdown take over if no ad is
        // ready.
        isAppOpenAdLoadFirstTime = true
        if (!AppConstants.isAppOpenAdShowing && AppConstants.isAppOpenAd == "on" && InterstitialHelper.isNetworkAvailable(
                myApplication
            )
        ) {
            // The show and the dialog work happen on the main thread, where the ad must be shown.
            CoroutineScope(Dispatchers.Main).launch {

                timeDifference(openTimeElapsed)
                // If the app open ad is already showing, do not show the ad again.
                logAA("${appOpenAd != null}&&${AppConstants.isAppOpenAdShowing}&& ${isAdAvailable()}" + "   ")
                // The flags are read again inside the coroutine. An interstitial on screen also
                // blocks this ad, so the two full-screen ads never stack.
                if (!AppConstants.isAppOpenAdShowing && isAdAvailable() && !AppConstants.isInterstitialAdShowing
                ) {
                    logAA("Will show ad.")
                    val fullScreenContentCallback: FullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Set the reference to null so isAdAvailable() returns false.
                                logAA("onAdDismissedFullScreenContent")
                                // Records the dismissal time and drops the used ad, so
                                // isAdAvailable stays false until a new one loads.
                                openTimeElapsed = Calendar.getInstance().timeInMillis
                                appOpenAd = null
                                AppConstants.isAppOpenAdShowing = false
                                dismissAppOpenBack()
                                isAppOpenAdLoading = false
                                try {
                                    dismissAppOpenBack()

                                } catch (e1: java.lang.Exception) {

                                    try {
                                        if (currentActivity != null && !currentActivity!!.isFinishing && !currentActivity!!.isDestroyed) {
                                            dismissAppOpenBack()
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                            // A failed show discards the ad and resets the flags, so the next
                            // return to the foreground triggers a fresh fetch.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                logAA("onAdFailedToShowFullScreenContent")
                                appOpenAd = null
                                AppConstants.isAppOpenAdShowing = false
                                dismissAppOpenBack()
                                isAppOpenAdLoading = false
                            }

                            // Set here rather than before show, so the flag marks only an ad
                            // actually on screen. The loading dialog is raised behind it.
                            override fun onAdShowedFullScreenContent() {
                                AppConstants.isAppOpenAdShowing = true
                                // Called when fullscreen content is shown.
                                logAA("onAdShowedFullScreenContent")
                                try {
                                    showAppOpenBack()

                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    appOpenAd?.onPaidEventListener = OnPaidEventListener { adValue ->
                                        if (currentActivity != null) {
                                            val context = currentActivity?.applicationContext
                                        }
                                    }
                                }catch (e:java.lang.Exception){e.printStackTrace()
                                }
                            }
                        }
                    // Attached before show, so the dismiss and failure events reach the callback
                    // that resets the flags.
                    appOpenAd?.fullScreenContentCallback = fullScreenContentCallback



                    CoroutineScope(Dispatchers.Main).launch {
                        // The 150 ms delay gives the starting screen time to become
                        // currentActivity. If no screen is tracked by then, the dialog is hidden
                        // and the ad stays cached for a later return.
                        delay(150)
                        if (currentActivity != null) {
                            appOpenAd?.show(currentActivity!!)
                        } else {
                            try {
                                dismissAppOpenBack()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    logAA("Can not show ad.")
                    // With no fresh ad, a load starts. Because the first-time flag was just set,
                    // fetchAd also starts the countdown, unless a load is already in flight.
                    fetchAd()
                }
            }
        }

    }

    private fun timeDifference(openTimeElapsed: Long): Int {
        val currentTime = Calendar.getInstance()
        val diff = currentTime.timeInMillis - openTimeElapsed
        // Converts the gap to whole seconds; for example, 90,500 ms after the last dismissal gives
        // 90.
        return java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(diff).toString().toInt()
    }

    /** Creates and returns ad request. */
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * AdActivity is the SDK's own ad screen. Skipping it keeps the ad and the dialog from being
     * attached to the ad itself.
     */
    override fun onActivityStarted(activity: Activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A screen stops after the next one has started and become current, so a stopped (hidden)
        // screen is made current only when no other screen is.
        if (activity !is AdActivity && currentActivity == null) {
            currentActivity = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // The state is saved after the screen has stopped, so the same holds here.
        if (activity !is AdActivity && currentActivity == null) {
            currentActivity = activity
        }
    }

    /**
     * Any destroyed app screen clears the reference, even one that was not current, until the next
     * start or resume sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = null
        }
    }

    /**
     * Any exception from the dialog is printed and not rethrown, so the ad callbacks carry on.
     */
    fun showAppOpenBack() {

        try {
            if (currentActivity != null) {
                LoadingDialog.showAppOpenLoadingDialog(currentActivity!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Several paths call this, some more than once in a row. Exceptions from the dialog are logged
     * instead of thrown.
     */
    fun dismissAppOpenBack() {
        try {
            if (currentActivity != null) {
                LoadingDialog.hideAppOpenLoadingDialog(currentActivity!!)
            }
        } catch (e: Exception) {
            Log.e("AppOpenAd", "Error Loading Dialog dismissing fragment", e)
        }
    }

    /** Check if ad was loaded. */
    fun isAppOpenAdLoaded(): Boolean {
        return appOpenAd != null
    }
    /**
     * Waits up to 8 seconds for a load, ticking once a second with the first tick at start. Each
     * tick keeps the loading dialog up.
     */
    private var countDownTimer: CountDownTimer = object :
        CountDownTimer(8000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            logAA("Remaining time : $millisUntilFinished ${isAppOpenAdLoadFirstTime}")
            showAppOpenBack()
            isAppOpenAdLoading = true

            // The loading flag is set just above, so only an available ad ends the wait early.
            // When it does, the dialog is hidden, the ad is shown and the timer stops.
            if (isAdAvailable() || !isAppOpenAdLoading){
               dismissAppOpenBack()
                isAppOpenAdLoading = false
                showAdIfAvailable()
                cancel()
            }

        }

        // After 8 seconds without an ad, the dialog is hidden and the loading flag is cleared, so
        // a later fetch can start.
        override fun onFinish() {
            logAA("onFinish")
            dismissAppOpenBack()
            isAppOpenAdLoading = false
        }


    }
}
