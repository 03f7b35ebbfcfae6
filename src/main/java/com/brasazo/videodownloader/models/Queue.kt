package com.brasazo.videodownloader.models

data class Queue(
    val fileName : String,
    val fileUrl : String
){
    /**
     * Declared outside the constructor, so id is ignored by equals, hashCode and copy.
     */
    var id :Int = 0
}
