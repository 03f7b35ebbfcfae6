/*
 * Holds one short video's URL, title and like count, each as text.
 */
package com.brasazo.videodownloader.models

data class ShortItem(
    val url: String,
    val title: String,
    val likesCount: String
)
