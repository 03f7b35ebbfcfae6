/*
 * Immutable record of an image resource ID plus title and body text.
 */
package com.brasazo.videodownloader.models

data class FlowItem(val imageResource: Int, val titleText: String, val bodyText: String)
