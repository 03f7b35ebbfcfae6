package com.brasazo.videodownloader.models

/**
 * Model class to represent a video quality option
 */
data class QualityItemNew(
    val vidName: String,
    val vidExt: String?,
    val vidLink: String,
    val vidRes: String? = null,
    val thumbnailUrl: String? = null,
    var isSelected: Boolean
)
