// Small working replacement for Firebase Remote Config: the settings (only the minimum fetch interval).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings internal constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = DEFAULT_FETCH_INTERVAL

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }

    internal companion object {
        /** Twelve hours, as in Firebase. */
        const val DEFAULT_FETCH_INTERVAL = 12 * 60 * 60L
    }
}
