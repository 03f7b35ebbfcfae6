// Small working replacement for the Localization library's activity: shows its texts in the kept
// app language, and setLanguage keeps a new language, applies it and recreates the activity.
package com.akexorcist.localizationactivity.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

abstract class LocalizationActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        LanguageStore.get(newBase)?.let { applyOverrideConfiguration(LanguageStore.delta(it)) }
        super.attachBaseContext(newBase)
    }

    /**
     * Does nothing when [language] (a language code such as "en") is already the kept one, and
     * only keeps it when the activity already shows that language.
     */
    fun setLanguage(language: String) {
        val locale = Locale(language)
        if (locale == LanguageStore.get(this)) return
        LanguageStore.set(this, locale)
        if (resources.configuration.locales[0].language == language) return
        Locale.setDefault(locale)
        val appResources = applicationContext.resources
        val config = Configuration(appResources.configuration).apply { setLocale(locale) }
        @Suppress("DEPRECATION")
        appResources.updateConfiguration(config, appResources.displayMetrics)
        recreate()
    }
}
