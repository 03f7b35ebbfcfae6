/*
 * Carries a single Play_url value, the only field of this type.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Music(
    val play_url: Play_url
)
