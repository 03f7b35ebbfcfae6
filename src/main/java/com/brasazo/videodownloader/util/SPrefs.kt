/*
 * Wraps one private SharedPreferences file named APP_PREFS with typed put and get calls for
 * booleans, strings and ints, each taking a default for missing keys.
 */
package com.brasazo.videodownloader.util

import android.content.Context
import androidx.core.content.edit

class SPrefs(context: Context) {
    private val preferenceName = "APP_PREFS";
    private val preference = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

    /**
     * edit{} commits with apply by default. The in-memory value changes at once, so a get right
     * after a put sees the new value while the disk write finishes later.
     */
    fun putBoolean(key: String, value: Boolean) {preference.edit{putBoolean(key, value)}}
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preference.getBoolean(key, defaultValue)
    }

    fun putString(key: String, value: String) {preference.edit{putString(key, value)}}
    fun getString(key: String, defaultValue: String = ""): String?{
        return preference.getString(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {preference.edit{putInt(key, value)}}
    fun getInt(key: String, value: Int = 0): Int {
        return preference.getInt(key, value)
    }

}
