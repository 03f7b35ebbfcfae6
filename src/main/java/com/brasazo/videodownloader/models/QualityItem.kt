/*
 * Quality option; formatedSize and thumbnailUrl take their defaults when omitted, and isSelected
 * is mutable.
 */
package com.brasazo.videodownloader.models

data class QualityItem(
    val qualityName: String,
    val qualityValue: String?,
    val qualityLink: String,
    val size: Long,
    val formatedSize: String?="720*480",
    val thumbnailUrl : String?= null,
    var isSelected: Boolean)
