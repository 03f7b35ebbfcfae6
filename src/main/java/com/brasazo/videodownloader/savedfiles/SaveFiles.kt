package com.brasazo.videodownloader.savedfiles

/**
 * One saved media file, identified by its absolute path on storage.
 */
data class SaveFiles(val path: String)
