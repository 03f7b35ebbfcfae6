package com.brasazo.videodownloader.ui.fetch

/**
 * The response's data.commerce_info object; keys are the response's.
 */
data class CommerceInfo(
    val adv_promotable: Boolean,
    val auction_ad_invited: Boolean,
    val branded_content_type: Int,
    val with_comment_filter_words: Boolean
)
