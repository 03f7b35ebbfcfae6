/*
 * Sets up shared objects at application start (preferences, the download library, Firebase and,
 * after a delay, the app-open ad manager), and exposes them through the companion for other
 * classes.
 */
package com.brasazo.videodownloader

import android.annotation.SuppressLint
import android.content.Context
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import com.download.library.DownloadImpl
import com.google.firebase.FirebaseApp
import com.brasazo.videodownloader.ads.AppOpenManager
import com.brasazo.videodownloader.util.SPrefs
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltAndroidApp(LocalizationApplication::class)
class VideoApp : Hilt_VideoApp() {
    /**
     * Localization falls back to the device's current locale as the default language.
     */
    override fun getDefaultLanguage(context: Context): Locale {
        return Locale.getDefault()
    }

    companion object {
        private val TAG = "MY_APPLICATION"
        lateinit var instance: VideoApp
            private set

        /**
         * Stays null until onCreate runs; AppModule reads the API base URL through it.
         */
        var sPrefs: SPrefs? = null

        lateinit var downloadImp: DownloadImpl

        var appOpenManager: AppOpenManager? = null

    }

    @SuppressLint("UseKtx")
    override fun onCreate() {
        super.onCreate()
        instance = this
        sPrefs = SPrefs(applicationContext)

        downloadImp = DownloadImpl.getInstance(applicationContext)
        try {
            // Initializes Firebase only when no FirebaseApp is registered for this context yet.
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(this)
            }

            // Waits two seconds off the main thread, then builds AppOpenManager on the main
            // thread; until then appOpenManager stays null, so callers must handle null.
            CoroutineScope(Dispatchers.IO).launch {
                delay(2000)
                withContext(Dispatchers.Main) {
                    appOpenManager = AppOpenManager(this@VideoApp)
                }
            }
        } catch (e: Exception) {
            // A failure here is only printed, and startup continues.
            e.printStackTrace()
        }
    }

}
