/*
 * Holds one video's id, name, address, thumbnail, category and download count.
 */
package com.brasazo.videodownloader.ui.fetch

data class TrendingVideo(
    val id: Int,
    val name: String,
    val url: String,
    val thumbnail: String,
    val category: String,
    val downloads: Int,
)
