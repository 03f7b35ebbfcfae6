/*
 * Wraps a result with an integer code, a message, a processing time and a Data payload imported
 * from the parent package.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

import com.brasazo.videodownloader.ui.fetch.Data

data class GetDataTiktokMethodFour(
    val code: Int,
    val `data`: Data,
    val msg: String,
    val processed_time: Double,
)
