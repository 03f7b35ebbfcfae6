/*
 * Loads and shows Google Mobile Ads interstitials held in five separate slots (general, exit,
 * download, splash and the inner slot mInterstitialLoadAndShowAd), each filled by
 * InterstitialAd.load. The show paths check network transport and isAppOpenAdShowing, optionally
 * open a loading dialog, wait 1000 ms (with dialog) or 100 ms on a background coroutine, then on
 * the main thread attach a FullScreenContentCallback and call show. Outcomes reach the caller
 * through InterstitialAdShowListener. The splash and general paths cap frequency by comparing the
 * wall-clock time of their last show with cappingTime in seconds, while the inner path blocks
 * calls until a CountDownTimer from startTimerFor finishes. Slots are cleared after dismissal or a
 * failed show, so the matching load must run again before the next show.
 */
package com.brasazo.videodownloader.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brasazo.videodownloader.ads.AdConstants.DOWNLOADING_INTERSTITIAL_ID
import com.brasazo.videodownloader.ads.AdConstants.INT_INNER_WITHOUT_CAPPING_ID
import com.brasazo.videodownloader.ads.AppConstants.Companion.cappingTime
import com.brasazo.videodownloader.ads.AppConstants.Companion.isAppOpenAdShowing
import com.brasazo.videodownloader.ads.AppConstants.Companion.isInterstitialAdShowing
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
object InterstitialHelper {
    private const val TAG = "interstitial_ad_log"
    /** Load events; the app bundles no analytics library, so they go to logcat. */
    private val analytics: AdEventLog? = AdEventLog
    /**
     * Writes each event to logcat at info level as the event name followed by the bundle's string
     * form; the load callbacks always pass an empty Bundle.
     */
    private object AdEventLog {
        fun logEvent(name: String, params: Bundle) = Log.i(TAG, "$name $params")
    }
    /**
     * Error-level logcat output used when a show finds its slot emptied during the delay.
     */
    private fun logError(tag: String, msg: String) = Log.e(tag, msg)
    /**
     * Shared by all load methods: loadInterstitialSplashAd and loadInterstitialAd skip their
     * request while it is true. loadInterstitialInner, loadInterstitialExit and
     * loadInterstitialDownload set and clear it but do not check it before loading.
     */
    internal var isAdLoading = false // Track if an ad is currently being loaded
    /**
     * General slot, filled by loadInterstitialAd and shown by showAndLoadInterstitial; it is
     * nulled after dismissal or a failed show.
     */
    var mInterstitialAd: InterstitialAd? = null
    var mInterstitialAdExit: InterstitialAd? = null
    var mInterstitialAdDownload: InterstitialAd? = null
    var mInterstitialAdSplash: InterstitialAd? = null
    /**
     * Starts true and is set true again by loadAndShowDownloadsInter; within this object it is set
     * false only on the download path's branches that show nothing.
     */
    var isLoadingInterstitialAd = true
    /**
     * Epoch milliseconds of the last splash or general show, written in
     * onAdShowedFullScreenContent. At 0 the first capping check measures the seconds since the
     * epoch.
     */
    internal var interstitialTimeElapsed: Long = 0
    /**
     * True only when the active network reports Wi-Fi, cellular or Ethernet transport. Other
     * transports such as VPN-only or Bluetooth count as offline, and so does a missing network or
     * missing capabilities.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    /**
     * Fills the inner slot and reports the result through onAdStatusListener. When the slot is
     * already filled, nothing is requested and the listener is never called, so callers invoke it
     * only on an empty slot.
     */
    fun loadInterstitialInner(
        activity: Activity,
        adId: String,
        screenName: String,
        onAdStatusListener: (Boolean) -> Unit
    ) {
        if (mInterstitialLoadAndShowAd == null) {
            isAdLoading = true
            Log.e(TAG, "Loading Inners Interstitial Ad with ID: $adId")
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                adId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The slot is filled before the listener runs, so a show started from the
                        // callback finds the ad.
                        mInterstitialLoadAndShowAd = interstitialAd
                        isAdLoading = false
                        Log.e(TAG, "Interstitial Ad successfully loaded:  $screenName ")
                        onAdStatusListener(true)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.e(
                            TAG,
                            "adId: $adId, Inners Interstitial Ad failed to load: ${adError.message}"
                        )
                        // A failed load leaves the slot empty, so the next
                        // loadAndShowInnerCappingInter call requests again.
                        mInterstitialLoadAndShowAd = null
                        isAdLoading = false
                        onAdStatusListener(false)
                    }
                }
            )

        }
    }

    /**
     * Inner slot shared by loadInterstitialInner, loadAndShowInnerCappingInter and
     * runInnerCappingInterstitial; cleared on dismissal or a failed show.
     */
    internal var mInterstitialLoadAndShowAd: InterstitialAd? = null
    private var timer: CountDownTimer? = null
    private var timerShowAndLoad: CountDownTimer? = null
    /**
     * Starts true, so the first inner show is not capped; it is false only while the countdown
     * from startTimerFor runs.
     */
    internal var isTimeCompleted = true
    /**
     * Blocks inner shows for a fixed number of seconds. With the default of 20 the timer runs 20 *
     * 1000 = 20000 ms, ticking every second with no work per tick, and isTimeCompleted turns true
     * in onFinish.
     */
    fun startTimerFor(seconds: Int = 20) {
        isTimeCompleted = false
        // A running countdown is cancelled first, so each call restarts the window from zero
        // rather than stacking timers.
        timer?.cancel()
        // Capping window ends when the countdown finishes
        timer = object : CountDownTimer((seconds * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                isTimeCompleted = true
            }
        }.start()
    }

    /**
     * Entry point for the inner interstitial: it loads into an empty slot or shows an existing ad,
     * depending on showad. The loaded unit is always INT_INNER_WITHOUT_CAPPING_ID under the label
     * "downloadScr", whatever screenName is.
     */
    fun loadAndShowInnerCappingInter(
        activity: Activity,
        canShowLoading: Boolean = true,
        useCapping: Boolean = false,
        screenName: String,
        showad: Boolean,
        interstitialAdShowListener: InterstitialAdShowListener
    ) {
        // While the capping countdown runs, the call returns at once and the listener receives no
        // callback at all.
        if (!isTimeCompleted) {
            return
        }
        // Empty slot: load first and decide in the callback. A loaded ad with showad false is
        // reported as onInterstitialAdNull but stays in the slot for a later call.
        if (mInterstitialLoadAndShowAd == null) {
            loadInterstitialInner(
                activity,
                INT_INNER_WITHOUT_CAPPING_ID,
                "downloadScr"
            ) { isLoaded ->
                if (isLoaded && showad == true) {
                    showInterstitialInnerWithCappingAd(
                        activity,
                        canShowLoading,
                        useCapping,
                        screenName,
                        interstitialAdShowListener
                    )
                } else {
                    interstitialAdShowListener.onInterstitialAdNull()
                }
            }

        } else {
            // Filled slot with showad false does nothing and makes no listener call; the ad stays
            // cached.
            if (showad == true) {
                showInterstitialInnerWithCappingAd(
                    activity,
                    canShowLoading,
                    useCapping,
                    screenName,
                    interstitialAdShowListener
                )
            }
        }
    }

    /**
     * Opens the loading dialog before any check, so both refusal branches must hide it again. With
     * useCapping it also requires isTimeCompleted, which loadAndShowInnerCappingInter has already
     * ensured.
     */
    internal fun showInterstitialInnerWithCappingAd(
        activity: Activity,
        canShowLoading: Boolean,
        useCapping: Boolean,
        screenName: String,
        interstitialAdShowListener: InterstitialAdShowListener
    ) {
        if (canShowLoading) {
            LoadingDialog.showLoadingDialog(activity)
        }
        // Neither branch shows over an app-open ad; the non-capping branch ignores the timer.
        if (useCapping) {
            // Check network and capping timer
            if (isNetworkAvailable(activity) && isTimeCompleted && !isAppOpenAdShowing) {
                runInnerCappingInterstitial(
                    useCapping, activity, interstitialAdShowListener, canShowLoading, screenName
                )
            } else {
                LoadingDialog.hideLoadingDialog(activity)
                interstitialAdShowListener.onInterstitialAdNull()
            }
        } else {
            if (isNetworkAvailable(activity) && !isAppOpenAdShowing) {
                runInnerCappingInterstitial(
                    useCapping, activity, interstitialAdShowListener, canShowLoading, screenName
                )
            } else {
                LoadingDialog.hideLoadingDialog(activity)
                interstitialAdShowListener.onInterstitialAdNull()
            }
        }

    }

    /**
     * Shows the inner ad if present. The dialog is hidden on every ending: dismissal, failed show,
     * slot emptied during the delay, or empty slot on entry.
     */
    private fun runInnerCappingInterstitial(
        useCapping: Boolean,
        activity: Activity,
        listener: InterstitialAdShowListener?,
        canShowLoading: Boolean,
        screenName: String
    ) {

        if (mInterstitialLoadAndShowAd != null) {
            if (useCapping) {
                // The capping window starts when the show is attempted, before the delay and
                // before the SDK confirms display, so a show that then fails still blocks inner
                // shows for cappingTime seconds.
                startTimerFor(cappingTime) // Start the capping timer
            }


            // The delay keeps the loading dialog visible briefly; the switch to Dispatchers.Main
            // is needed because the dialog and ad.show touch UI.
            CoroutineScope(Dispatchers.IO).launch {
                delay(if (canShowLoading) 1000L else 100L) // Delay for loading
                withContext(Dispatchers.Main) {

                    // The slot is read again after the delay because a callback may have nulled it
                    // in the meantime; the ?: run branch handles that case.
                    mInterstitialLoadAndShowAd?.let { ad ->
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                isInterstitialAdShowing = true
                            }


                            override fun onAdDismissedFullScreenContent() {
                                // Interstitial ad is closed, so you can proceed to your next activity
                                isInterstitialAdShowing = false
                                LoadingDialog.hideLoadingDialog(activity)
                                // Clearing the slot makes the next loadAndShowInnerCappingInter
                                // call load a fresh ad. AppUtil.isFromFullScreen is reset here, as
                                // in the splash and general paths, but not in the download path.
                                mInterstitialLoadAndShowAd = null
                                AppUtil.isFromFullScreen = false
                                listener?.onInterstitialAdDismissed()


                            }

                            override fun onAdImpression() {
                                listener?.onInterstitialAdImpression()

                            }

                            // A failed show reports onInterstitialAdNull, the same signal as
                            // "nothing to show", so callers continue their flow either way.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                isInterstitialAdShowing = false
                                LoadingDialog.hideLoadingDialog(activity)
                                listener?.onInterstitialAdNull()
                                mInterstitialLoadAndShowAd = null

                            }
                        }
                        ad.show(activity)

                    } ?: run {
                        LoadingDialog.hideLoadingDialog(activity)
                        listener?.onInterstitialAdNull()
                        mInterstitialLoadAndShowAd = null
                        logError("showAndLoadInterstitial", "Unable to show Interstitial AD : Ad is null")
                    }
                }
            }
        } else {
            // This branch hides the dialog even when canShowLoading was false; hiding is expected
            // to tolerate a dialog that is not open.
            LoadingDialog.hideLoadingDialog(activity)
            listener?.onInterstitialAdNull()
            Log.i(TAG, "showAndLoadInterstitial: Unable to show Interstitial AD : Ad is null")
        }
    }

    /**
     * Splash show entry. With useCapping it requires more than cappingTime whole seconds since the
     * last splash or general show; interstitialTimeElapsed is shared, so a general show also
     * delays the splash. No dialog is open yet, so the refusal branches only notify the listener.
     */
    fun showInterstitialSplash(
        activity: Activity,
        canShowLoading: Boolean = true,
        useCapping: Boolean = false,
        screenName: String,
        interstitialAdShowListener: InterstitialAdShowListener
    ) {
        // Example: a last show 45900 ms ago gives timeDifference 45, which passes only when
        // cappingTime is below 45; the check is strict, so exactly cappingTime seconds is refused.
        if (useCapping) {
            if (isNetworkAvailable(activity) && !isAppOpenAdShowing && timeDifference(
                    interstitialTimeElapsed
                ) > cappingTime
            ) {
                runSplashInterstitial(
                    canShowLoading, activity, interstitialAdShowListener, screenName
                )
            } else {
                interstitialAdShowListener.onInterstitialAdNull()
            }
        } else {
            if (isNetworkAvailable(activity) && !isAppOpenAdShowing) {
                runSplashInterstitial(
                    canShowLoading, activity, interstitialAdShowListener, screenName
                )
            } else {
                interstitialAdShowListener.onInterstitialAdNull()
            }
        }

    }

    /**
     * Shows mInterstitialAdSplash. The dialog opens before the slot check, so the empty-slot
     * branch below must hide it.
     */
    private fun runSplashInterstitial(
        canShowLoading: Boolean,
        activity: Activity,
        listener: InterstitialAdShowListener?,
        screenName: String
    ) {
        if (canShowLoading) {
            LoadingDialog.showLoadingDialog(activity)
        }

        if (mInterstitialAdSplash != null) {

            CoroutineScope(Dispatchers.IO).launch {
                delay(if (canShowLoading) 1000L else 100L) // Delay for loading
                withContext(Dispatchers.Main) {
                    mInterstitialAdSplash?.let { ad ->
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                isInterstitialAdShowing = true
                                // Recording the time on display, not on request, means a failed
                                // show does not start the capping window.
                                interstitialTimeElapsed = Calendar.getInstance().timeInMillis
                            }


                            override fun onAdDismissedFullScreenContent() {
                                // Interstitial ad is closed, so you can proceed to your next activity
                                isInterstitialAdShowing = false
                                LoadingDialog.hideLoadingDialog(activity)
                                AppUtil.isFromFullScreen = false
                                mInterstitialAdSplash = null
                                listener?.onInterstitialAdDismissed()


                            }

                            override fun onAdImpression() {
                                listener?.onInterstitialAdImpression()
                                // Builds the "splash _interstitial_imp" key through postAnalytic
                                // after the listener is told of the impression.
                                postAnalytic(
                                    activity, "splash _interstitial_imp"
                                )

                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                isInterstitialAdShowing = false
                                LoadingDialog.hideLoadingDialog(activity)
                                listener?.onInterstitialAdNull()
                                mInterstitialAdSplash = null
                            }
                        }
                        // isAppOpenAdShowing is checked again after the delay. If it is set, the
                        // dialog is hidden, the listener gets onInterstitialAdNull and the ad stays
                        // in the slot.
                        if (!isAppOpenAdShowing) {
                            ad.show(activity)
                        } else {
                            LoadingDialog.hideLoadingDialog(activity)
                            listener?.onInterstitialAdNull()
                        }

                    } ?: run {
                        LoadingDialog.hideLoadingDialog(activity)
                        listener?.onInterstitialAdNull()
                        mInterstitialAdSplash = null
                        logError(
                            "showAndLoadInterstitial",
                            "Unable to show Interstitial AD : Ad is null"
                        )
                    }
                }
            }
        } else {
            LoadingDialog.hideLoadingDialog(activity)
            listener?.onInterstitialAdNull()
            Log.i(TAG, "showAndLoadInterstitial: Unable to show Interstitial AD : Ad is null")
        }
    }


    /**
     * Loads the download ad from DOWNLOADING_INTERSTITIAL_ID under the label "downloadScr" and
     * shows it when the load succeeds. adId is only handed on to runDownloadsInterstitial, and
     * useCapping is not consulted, so this path has no capping.
     */
    fun loadAndShowDownloadsInter(
        activity: Activity,
        adId: String,
        canShowLoading: Boolean = true,
        useCapping: Boolean = false,
        screenName: String,
        interstitialAdShowListener: InterstitialAdShowListener
    ) {
        // Raised before loading; runDownloadsInterstitial lowers it only when nothing is shown.
        isLoadingInterstitialAd = true
        if (canShowLoading) {
            LoadingDialog.showLoadingDialog(activity)
        }
        // The dialog opened above stays visible during the network load and is hidden either here
        // on failure or by runDownloadsInterstitial.
        loadInterstitialDownload(activity, DOWNLOADING_INTERSTITIAL_ID, "downloadScr") { isLoaded ->
            if (isLoaded) {

                runDownloadsInterstitial(
                    activity, interstitialAdShowListener, canShowLoading, screenName, adId
                )
            } else {
                LoadingDialog.hideLoadingDialog(activity)
                interstitialAdShowListener.onInterstitialAdNull()
            }
        }
    }

    /**
     * Refuses to show while another interstitial or an app-open ad is on screen; on success it
     * relies on dismissal or show failure to hide the dialog and clear the slot.
     */
    internal fun runDownloadsInterstitial(
        activity: Activity,
        listener: InterstitialAdShowListener?,
        canShowLoading: Boolean,
        screenName: String,
        adId: String
    ) {
        // Nothing is shown while another interstitial or an app-open ad is on screen; the caller
        // gets onInterstitialAdNull instead.
        if (mInterstitialAdDownload != null && !isInterstitialAdShowing && !isAppOpenAdShowing) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(if (canShowLoading) 1000L else 100L) // Delay for loading
                withContext(Dispatchers.Main) {
                    mInterstitialAdDownload?.let { ad ->
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {

                                isInterstitialAdShowing = true

                            }


                            override fun onAdDismissedFullScreenContent() {
                                // Interstitial ad is closed, so you can proceed to your next activity
                                isInterstitialAdShowing = false

                                LoadingDialog.hideLoadingDialog(activity)
                                // The slot is cleared after dismissal so loadInterstitialDownload,
                                // which only loads into an empty slot, will request again next
                                // time.
                                mInterstitialAdDownload = null
                                listener?.onInterstitialAdDismissed()


                            }

                            override fun onAdImpression() {
                                listener?.onInterstitialAdImpression()

                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                isInterstitialAdShowing = false
                                LoadingDialog.hideLoadingDialog(activity)
                                listener?.onInterstitialAdNull()
                                mInterstitialAdDownload = null

                            }
                        }
                        ad.show(activity)

                    } ?: run {
                        LoadingDialog.hideLoadingDialog(activity)
                        // Both refusal paths lower isLoadingInterstitialAd; dismissal and show
                        // failure leave it as it is.
                        isLoadingInterstitialAd = false
                        listener?.onInterstitialAdNull()
                        mInterstitialAdDownload = null
                        logError(
                            "showAndLoadInterstitial",
                            "Unable to show Interstitial AD : Ad is null"
                        )
                    }
                }
            }
        } else {
            LoadingDialog.hideLoadingDialog(activity)
            isLoadingInterstitialAd = false
            listener?.onInterstitialAdNull()
            Log.i(TAG, "showAndLoadInterstitial: Unable to show Interstitial AD : Ad is null")
        }
    }

    /**
     * Shows whatever loadInterstitialAd has placed in mInterstitialAd; no request is made here.
     * Capping is on by default, measured in seconds against interstitialTimeElapsed, which the
     * splash path also updates.
     */
    fun showAndLoadInterstitial(
        activity: Activity,
        adId: String,
        canShowLoading: Boolean = true,
        useCapping: Boolean = true,
        screenName: String,
        interstitialAdShowListener: InterstitialAdShowListener
    ) {

        // No dialog is open yet, so refusals only call onInterstitialAdNull.
        if (useCapping) {
            if (isNetworkAvailable(activity) && !isAppOpenAdShowing && timeDifference(
                    interstitialTimeElapsed
                ) > cappingTime
            ) {
                runAndLoadInterstitial(
                    useCapping, activity, canShowLoading, interstitialAdShowListener, screenName
                )

            } else {
                interstitialAdShowListener.onInterstitialAdNull()
            }
        } else {
            if (isNetworkAvailable(activity) && !isAppOpenAdShowing) {
                runAndLoadInterstitial(
                    useCapping, activity, canShowLoading, interstitialAdShowListener, screenName
                )
            } else {
                interstitialAdShowListener.onInterstitialAdNull()
            }
        }

    }

    /**
     * The capping condition is evaluated again only to decide whether to open the dialog. Since
     * showAndLoadInterstitial has just passed it, the dialog appears exactly when canShowLoading
     * is true in practice.
     */
    private fun runAndLoadInterstitial(
        useCapping: Boolean,
        activity: Activity,
        canShowLoading: Boolean,
        listener: InterstitialAdShowListener?,
        screenName: String
    ) {
        if (useCapping) {
            if (isNetworkAvailable(activity) && !isAppOpenAdShowing && timeDifference(
                    interstitialTimeElapsed
                ) > cappingTime && canShowLoading
            ) {
                LoadingDialog.showLoadingDialog(activity)
            }
        } else {
            if (canShowLoading) {
                LoadingDialog.showLoadingDialog(activity)
            }
        }
        // Show the currently loaded interstitial ad
        if (mInterstitialAd != null) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(if (canShowLoading) 1000L else 100L) // Delay for loading
                withContext(Dispatchers.Main) {
                    // mInterstitialAd is reread after the delay. In the null case nothing is
                    // cleared because the slot is already empty.
                    mInterstitialAd?.let { ad ->
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                isInterstitialAdShowing = true
                                // Sets the shared capping timestamp that both
                                // showInterstitialSplash and showAndLoadInterstitial compare with
                                // cappingTime.
                                interstitialTimeElapsed = Calendar.getInstance().timeInMillis
                            }


                            override fun onAdDismissedFullScreenContent() {
                                // Interstitial ad is closed, so you can proceed to your next activity
                                isInterstitialAdShowing = false
                                LoadingDialog.hideLoadingDialog(activity)
                                AppUtil.isFromFullScreen = false
                                // The listener runs before the slot is nulled, so during
                                // onInterstitialAdDismissed mInterstitialAd still holds the
                                // dismissed ad and loadInterstitialAd called there skips its
                                // request.
                                listener?.onInterstitialAdDismissed()
                                mInterstitialAd = null


                            }

                            override fun onAdImpression() {
                                listener?.onInterstitialAdImpression()
                                postAnalytic(
                                    activity, "${screenName} _interstitial_imp"
                                )
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                isInterstitialAdShowing = false
                                LoadingDialog.hideLoadingDialog(activity)
                                mInterstitialAd = null
                                listener?.onInterstitialAdNull()

                            }
                        }
                        // show runs on the main thread after the callback is attached, so every
                        // display event reaches the handlers above.
                        ad.show(activity)

                    } ?: run {
                        LoadingDialog.hideLoadingDialog(activity)
                        listener?.onInterstitialAdNull()
                        logError(
                            "showAndLoadInterstitial",
                            "Unable to show Interstitial AD : Ad is null"
                        )
                    }
                }
            }
        } else {
            LoadingDialog.hideLoadingDialog(activity)
            listener?.onInterstitialAdNull()
            Log.i(TAG, "showAndLoadInterstitial: Unable to show Interstitial AD : Ad is null")
        }
    }


    /**
     * Whole seconds elapsed since startTime, truncated toward zero: 45900 ms gives 45. The Long is
     * narrowed to Int.
     */
    private fun timeDifference(startTime: Long): Int {
        val endTime =
            Calendar.getInstance().timeInMillis.minus(startTime)
        return TimeUnit.MILLISECONDS.toSeconds(endTime).toInt()
    }

    // Splash Interstitial Ad Logic
    private var splashOnAdLoaded: (() -> Unit)? = null
    /**
     * Held in fields rather than captured, so a later loadInterstitialSplashAd call replaces the
     * callbacks that an in-flight splash load will invoke.
     */
    private var splashOnAdFailedToLoad: (() -> Unit)? = null

    /**
     * Fills the splash slot. Callers learn the result through the optional callbacks, which are
     * stored before the load starts.
     */
    fun loadInterstitialSplashAd(
        activity: Activity,
        adId: String,
        screenName: String,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailedToLoad: (() -> Unit)? = null
    ) {
        // If the splash slot is already filled, onAdLoaded runs synchronously. A splash load in
        // flight reports to the newest caller (the splash is recreated when it first applies its
        // language); while another slot's load is in flight, neither callback fires.
        splashOnAdLoaded = onAdLoaded
        splashOnAdFailedToLoad = onAdFailedToLoad
        // Both the splash slot and the shared isAdLoading gate the request; if another slot's
        // gated load is running, no request starts and no callback runs now.
        if (mInterstitialAdSplash == null && !isAdLoading) {
            isAdLoading = true
            Log.i(TAG, "Loading Interstitial Ad with ID: $adId")
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                adId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The load events go through AdEventLog to logcat under names built from
                        // screenName.
                        analytics?.logEvent(
                            "${screenName}_interstitial_onAdLoaded",
                            Bundle()
                        )
                        mInterstitialAdSplash = interstitialAd
                        isAdLoading = false
                        Log.i(
                            TAG,
                            "Interstitial Ad successfully loaded: $screenName"
                        )
                        // The stored field is invoked rather than the parameter, so the newest
                        // caller is the one notified.
                        splashOnAdLoaded?.invoke()  // Call the callback if provided
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        analytics?.logEvent(
                            "${screenName}_interstitial_onAdFailedToLoad",
                            Bundle()
                        )
                        AppConstants.errorLog("Interstitial_ad_log","adId: $adId, Interstitial Ad failed to load: ${adError.message}")
                        mInterstitialAdSplash = null
                        isAdLoading = false
                        // On failure the slot stays empty; the fallback lets the splash continue
                        // without an ad.
                        splashOnAdFailedToLoad?.invoke()  // Call the fallback callback
                    }
                }
            )
        } else if (mInterstitialAdSplash != null && onAdLoaded != null) {
            // Slot already filled: the callback runs at once on the calling thread and no request
            // is made.
            onAdLoaded()
        }
    }

    // Other interstitial loading logic
    fun loadInterstitialAd(activity: Activity, adId: String, screenName: String) {
        // Fire-and-forget load with no callback; callers see the result only as mInterstitialAd
        // becoming non-null. It is skipped while any load gated on isAdLoading is running or while
        // the slot is filled.
        if (mInterstitialAd == null && !isAdLoading) {
            isAdLoading = true
            Log.i(TAG, "Loading Interstitial Ad with ID: $adId")
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                adId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        analytics?.logEvent("${screenName}_interstitial_onAdLoaded", Bundle())
                        mInterstitialAd = interstitialAd
                        isAdLoading = false
                        Log.i(TAG, "Interstitial Ad successfully loaded: $screenName")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        analytics?.logEvent(
                            "${screenName}_interstitial_onAdFailedToLoad",
                            Bundle()
                        )
                        AppConstants.errorLog("Interstitial_ad_log","adId: $adId, Interstitial Ad failed to load: ${adError.message}")
                        mInterstitialAd = null
                        isAdLoading = false
                    }
                }
            )
        }
    }

    /**
     * Fills mInterstitialAdExit. The guard is the slot alone, so a second call while a load is
     * running starts another request.
     */
    fun loadInterstitialExit(activity: Activity, adId: String, screenName: String) {
        if (mInterstitialAdExit == null) {
            isAdLoading = true
            Log.e(TAG, "Loading Interstitial Ad with ID: $adId")
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                adId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        analytics?.logEvent("${screenName}_interstitial_onAdLoaded", Bundle())
                        mInterstitialAdExit = interstitialAd
                        isAdLoading = false
                        Log.e(TAG, "Interstitial Ad successfully loaded:  $screenName ")

                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        analytics?.logEvent(
                            "${screenName}_interstitial_onAdFailedToLoad",
                            Bundle()
                        )
                        AppConstants.errorLog("Interstitial_ad_log","adId: $adId, Interstitial Ad failed to load: ${adError.message}")
                        mInterstitialAdExit = null
                        isAdLoading = false
                    }
                }
            )
        }
    }

    /**
     * Download-slot loader with a Boolean result callback used by loadAndShowDownloadsInter. A
     * filled slot means no request and no callback.
     */
    fun loadInterstitialDownload(
        activity: Activity,
        adId: String,
        screenName: String,
        onAdStatusListener: (Boolean) -> Unit
    ) {
        if (mInterstitialAdDownload == null) {
            isAdLoading = true
            Log.e(TAG, "Loading Interstitial Ad with ID: $adId")
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                adId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        analytics?.logEvent("${screenName}_interstitial_onAdLoaded", Bundle())
                        mInterstitialAdDownload = interstitialAd
                        isAdLoading = false
                        Log.e(TAG, "Interstitial Ad successfully loaded:  $screenName ")
                        onAdStatusListener(true)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        analytics?.logEvent(
                            "${screenName}_interstitial_onAdFailedToLoad",
                            Bundle()
                        )
                        AppConstants.errorLog("Interstitial_ad_log","adId: $adId, Interstitial Ad failed to load: ${adError.message}")
                        mInterstitialAdDownload = null
                        isAdLoading = false
                        onAdStatusListener(false)
                    }
                }
            )
        }
    }

    /**
     * Normalises a message into a key and a letters-and-digits value. Example: "Splash
     * _interstitial_imp" becomes key "splash__interstitial_imp" and value "splashinterstitialimp".
     */
    fun postAnalytic(ctx: Context, message: String) {
        val bundle = Bundle()

        val sb = StringBuilder()
        // Lowercasing uses the device locale; after the char replace, no plain spaces remain, so
        // trim and the second replace only touch other whitespace such as tabs or newlines at the
        // ends.
        val newString =
            message.lowercase(Locale.getDefault()).replace(' ', '_').trim()
                .replace(" ", "_")

        // Character.isLetterOrDigit drops underscores and punctuation but keeps non-ASCII letters
        // and digits.
        for (element in newString) {
            if (Character.isLetterOrDigit(element)) {
                sb.append(element)
            }
        }

        val filtered = sb.toString()
        // The bundle is local to this method and is not passed anywhere.
        bundle.putString(newString, filtered)
    }

    /**
     * Callback contract for every show path. Only onInterstitialAdNull must be implemented; the
     * other two default to debug logging.
     */
    interface InterstitialAdShowListener {
        /**
         * Called when no ad is shown for any reason: offline, capped, app-open ad visible, empty
         * slot, failed load or failed show.
         */
        fun onInterstitialAdNull()
        /**
         * Called after the dialog is hidden and the shared showing flag is cleared, so the caller
         * can move on.
         */
        fun onInterstitialAdDismissed() {
            Log.d(
                "AD_LISTENER_TAG", "onInterstitialAdDismissed: Interstitial Ad Dismissed"
            )
        }

        fun onInterstitialAdImpression() {
            Log.d(
                "AD_LISTENER_TAG",
                "onInterstitialAdImpression: Interstitial Ad Impression received"
            )
        }
    }
}
