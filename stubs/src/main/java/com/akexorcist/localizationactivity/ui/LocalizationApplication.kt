// Small working replacement for the Localization library's application: the kept app language
// (see LanguageStore) is applied to the application's base context and Locale.getDefault().
package com.akexorcist.localizationactivity.ui

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

abstract class LocalizationApplication : Application() {
    abstract fun getDefaultLanguage(context: Context): Locale

    override fun attachBaseContext(base: Context) {
        val locale = LanguageStore.get(base) ?: getDefaultLanguage(base)
        Locale.setDefault(locale)
        super.attachBaseContext(base.createConfigurationContext(LanguageStore.delta(locale)))
    }
}

/** The chosen app language, kept in the library's own preferences file. */
internal object LanguageStore {
    private const val FILE = "localization_activity"
    private const val KEY = "language"

    fun get(context: Context): Locale? =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, null)?.let(Locale::forLanguageTag)

    fun set(context: Context, locale: Locale) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, locale.toLanguageTag()).apply()
    }

    /** A configuration delta that only sets the locale. */
    fun delta(locale: Locale) = Configuration().apply { setLocale(locale) }
}
