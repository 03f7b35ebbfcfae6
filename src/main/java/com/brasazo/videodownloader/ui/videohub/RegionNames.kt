/*
 * Holds one region's code, its display name and a selection flag.
 */
package com.brasazo.videodownloader.ui.videohub

data class RegionNames(
    var languageCode : String,
    var languageName : String,
    var isSelected : Boolean
)
