// Small working replacement for Firebase Remote Config: fetchAndActivate reads a flat JSON object
// (key -> value) over HTTP from the URL kept under "REMOTE_CONFIG_URL" in the app's "APP_PREFS"
// preferences (default http://127.0.0.1:8080/remote-config). Values live in memory; a key with no
// fetched value reads as "" / 0.
package com.google.firebase.remoteconfig

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.IdentityHashMap
import org.json.JSONObject

class FirebaseRemoteConfig private constructor(private val context: Context) {
    @Volatile
    private var values: Map<String, String> = emptyMap()
    private var settings = FirebaseRemoteConfigSettings(FirebaseRemoteConfigSettings.DEFAULT_FETCH_INTERVAL)
    private var lastFetch = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Fetches on a background thread and completes on the main thread: true when fetched values
     * were activated, false when the last fetch is younger than minimumFetchIntervalInSeconds; a
     * failed fetch completes with its exception and leaves the values as they were.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        val main = Handler(Looper.getMainLooper())
        if (lastFetch != 0L && SystemClock.elapsedRealtime() - lastFetch < settings.minimumFetchIntervalInSeconds * 1000) {
            main.post { source.setResult(false) }
            return source.task
        }
        Thread {
            try {
                val fetched = fetch()
                main.post {
                    values = fetched
                    lastFetch = SystemClock.elapsedRealtime()
                    source.setResult(true)
                }
            } catch (e: Exception) {
                main.post { source.setException(e) }
            }
        }.start()
        return source.task
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue(values[key])

    private fun fetch(): Map<String, String> {
        val url = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE)
            .getString("REMOTE_CONFIG_URL", "http://127.0.0.1:8080/remote-config")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode != 200) throw IOException("HTTP ${connection.responseCode} for $url")
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return json.keys().asSequence().associateWith { json.get(it).toString() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val instances = IdentityHashMap<FirebaseApp, FirebaseRemoteConfig>()

        /** The instance of the default FirebaseApp (which must be initialised); one per FirebaseApp, as in Firebase. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = FirebaseApp.getInstance().let { app ->
            synchronized(instances) { instances.getOrPut(app) { FirebaseRemoteConfig(app.applicationContext) } }
        }
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
