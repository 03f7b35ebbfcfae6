/*
 * Holds one video's height, width, duration, ratio, cover image and several playback and download
 * address objects, together with a list of bit-rate entries.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Video(
    val height: Int,
    val bit_rate: List<Bit_rate>,
    val duration: String,
    val width: String,
    val origin_cover: Origin_cover,
    val play_addr_h264: Play_addr_h264,
    val play_addr: Play_addr,
    val download_addr: Download_addr,
    val ratio: String,
    val play_addr_bytevc1: Play_addr_bytevc1,
    val misc_download_addrs: String
)
