/*
 * A list of VidInfoItem entries whose overrides only pass through to ArrayList.
 */
package com.brasazo.videodownloader.models

class VidInfo : ArrayList<VidInfoItem>(){
    override val size: Int
        get() = super.size
    /**
     * JvmName avoids a clash with removeAt, which compiles to Java's remove(int).
     */
    @JvmName("removeIndex")
    fun remove(i: Int): VidInfoItem {
        return removeAt(i)
    }

    override fun removeAt(index: Int): VidInfoItem {
        return super.removeAt(index)
    }
}
