package com.brasazo.videodownloader.ui.fetch

/**
 * The video's author as sent in the response's data.author object; keys are the response's.
 */
data class Author(
    val avatar: String,
    val id: String,
    val nickname: String,
    val unique_id: String
)
