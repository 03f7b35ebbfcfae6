/*
 * Pairs a status file's name with the URI string used to open it.
 */
package com.brasazo.videodownloader.whatsapp

data class WAStatuses(val filename: String, val fileUri: String)
