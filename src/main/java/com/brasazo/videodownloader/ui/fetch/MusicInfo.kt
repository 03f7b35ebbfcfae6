/*
 * Holds the details of one music track, such as author, cover and duration.
 */
package com.brasazo.videodownloader.ui.fetch

data class MusicInfo(
    val album: String,
    val author: String,
    val cover: String,
    val duration: Int,
    val id: String,
    val original: Boolean,
    val play: String,
    val title: String
)
