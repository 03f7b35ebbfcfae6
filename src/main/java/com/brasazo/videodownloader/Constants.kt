/*
 * Collects app-wide values: WhatsApp status folder paths, preference key names, a permission
 * request code and mutable shared state.
 */
package com.brasazo.videodownloader

import com.brasazo.videodownloader.models.ShortItem

object Constants {
    var isFromSplash = true
    const val whatsappStatusPath = "/WhatsApp/Media/.Statuses/"
    const val whatsappBusinessStatusPath = "/WhatsApp Business/Media/.Statuses/"
    val STATUS_FOLDER_URI = "STATUS_FOLDER_URI"
    val WAB_STATUS_FOLDER_URI = "WAB_STATUS_FOLDER_URI"
    val WHATSAPP_PERMISSION_CODE = 2000
    val PRIVACY_POLICY="https://privacy.example/policy"

    /**
     * A single process-wide mutable list that any caller can replace or modify.
     */
    var shortsArray: ArrayList<ShortItem> = ArrayList()
}
