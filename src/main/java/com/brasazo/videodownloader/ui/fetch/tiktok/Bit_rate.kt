/*
 * Holds one variant's gear name, quality type, bit rate and Play_addr, with every other value kept
 * as a string.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Bit_rate(
    val gear_name: String,
    val quality_type: String,
    val bit_rate: String,
    val play_addr: Play_addr,
    val is_bytevc1: String,
    val dub_infos: String
)
