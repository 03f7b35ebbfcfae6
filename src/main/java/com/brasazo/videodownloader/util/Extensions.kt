/*
 * Reads the first clipboard item and keeps it only if the whole text is an http, https or ftp
 * link. It then passes the link to a callback with a flag that is true when the text mentions fb,
 * facebook, twitter.com or x.com. The two paste functions share the "last_visited" preference:
 * pasteIfLinkDuplicate stores the link, and pasteIfLink skips a link equal to the stored one. The
 * file also holds a helper that opens the system Wi-Fi settings screen.
 */
package com.brasazo.videodownloader.util

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import com.brasazo.videodownloader.VideoApp
import java.util.regex.Pattern

const val FLAG_URL = "https://flagcdn.com/48x36/"

fun pasteIfLink(clipboardManager: ClipboardManager, isFbLink: (Boolean, String) -> Unit) {
    val clipData = clipboardManager.primaryClip
    if (clipData != null && clipData.itemCount > 0) {
        val item = clipData.getItemAt(0)
        val text = item.text
        if (text != null && isLink(text.toString())) {
            // This skips a link the user was already offered, so the same clipboard content does
            // not fire the callback twice. If sPrefs is null, the comparison is against null and
            // the check always passes.
            if (text.toString() != VideoApp.sPrefs?.getString("last_visited", "")) {
                if (!text.contains("fb") && !text.contains("facebook") && !text.contains("twitter.com") && !text.contains(
                        "x.com"
                    )
                ) {
                    isFbLink(false, text.toString())
                } else {
                    isFbLink(true, text.toString())
                }
            }
        }
    }
}

fun pasteIfLinkDuplicate(clipboardManager: ClipboardManager, isFbLink: (Boolean, String) -> Unit) {
    val clipData = clipboardManager.primaryClip
    if (clipData != null && clipData.itemCount > 0) {
        val item = clipData.getItemAt(0)
        val text = item.text
        if (text != null && isLink(text.toString())) {
            // The link is recorded before the callback runs, so later pasteIfLink calls ignore
            // this same text.
            VideoApp.sPrefs?.putString("last_visited", text.toString())
            if (!text.contains("fb") && !text.contains("facebook") && !text.contains("twitter.com") && !text.contains(
                    "x.com"
                )
            ) {
                isFbLink(false, text.toString())
            } else {
                isFbLink(true, text.toString())
            }
        }
    }
}

private fun isLink(text: String): Boolean {
    val link: String =
        "\\b(?:https?|ftp):\\/\\/[-A-Za-z0-9+&@#\\/\\%?=~_|!:,.;]*[-A-Za-z0-9+&@#\\/%=~_|]"
    val p = Pattern.compile(link)
    val m = p.matcher(text)
    // matches() needs the entire text to fit the pattern, so a link with words around it, or with
    // a leading space, is rejected.
    return m.matches()
}

fun Activity.openWifiSetting() {
    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
    startActivity(intent)
}
