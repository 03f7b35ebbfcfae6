/*
 * File path with a mutable selection flag, which also takes part in equality.
 */
package com.brasazo.videodownloader.models

data class FileItem(
    val filePath: String,
    var isSelected: Boolean
)
