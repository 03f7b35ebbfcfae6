/*
 * Holds one listed video entry with its category, counts, timestamps and link strings.
 */
package com.brasazo.videodownloader.ui.fetch

data class Datae(
    val category: String,
    @get:JvmName("getClassName") val `class`: String,
    val created_at: String,
    val downloads: Int,
    val id: Int,
    val likes: Int,
    val name: String,
    val thumbnail: String,
    val updated_at: String,
    val url: String
)
