// Small working replacement for Firebase Remote Config: one value; null when no fetch gave the key.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString(): String = value ?: ""

    /** 0 when the key has no value; throws IllegalArgumentException when the value is no number. */
    fun asLong(): Long = if (value == null) 0 else value.trim().toLongOrNull()
        ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")
}
