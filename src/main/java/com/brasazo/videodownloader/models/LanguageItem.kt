/*
 * Language entry with display name, country code, language and mutable selection flag.
 */
package com.brasazo.videodownloader.models

data class LanguageItem(
    val displayName: String,
    val countryCode: String,
    val language: String,
    var isSelected: Boolean
)
