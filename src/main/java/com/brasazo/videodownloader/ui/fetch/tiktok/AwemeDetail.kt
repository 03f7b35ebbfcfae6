/*
 * Groups an item's id, creation time, two description strings, and its Video and Music records.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class AwemeDetail(
    val video: Video,
    val content_desc: String,
    val aweme_id: String,
    val create_time: String,
    val desc: String,
    val music: Music,
)
