/*
 * Immutable record of a file URL, format, Long size and selection flag.
 */
package com.brasazo.videodownloader.models

data class ImageQuality(
    val fileUrl: String,
    val format: String,
    val size: Long,
    val isSelected: Boolean
)
