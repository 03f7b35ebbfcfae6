/*
 * Checks that modifyFilenameBasedOnUrl names the file after the site in the URL and sets the
 * shared DownloadPopup.folderName, which a URL from no known site leaves as it was.
 */
package com.brasazo.videodownloader.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadPopupTest {

    @Test
    fun tiktokLinkGoesToTiktokFolderAndUnknownLinkKeepsThePreviousFolder() {
        val tiktok = DownloadPopup.modifyFilenameBasedOnUrl("https://www.tiktok.com/@a/video/1", emptyList())
        assertEquals("Tiktok", DownloadPopup.folderName)
        assertTrue(tiktok, tiktok.matches(Regex("tiktok-\\d+\\.mp4")))

        // Runs after the first call, so the folder expected is the one that call set, while the
        // name falls back to video-digits.mp4.
        val other = DownloadPopup.modifyFilenameBasedOnUrl("https://example.org/clip", emptyList())
        assertEquals("Tiktok", DownloadPopup.folderName)
        assertTrue(other, other.matches(Regex("video-\\d+\\.mp4")))
    }
}
