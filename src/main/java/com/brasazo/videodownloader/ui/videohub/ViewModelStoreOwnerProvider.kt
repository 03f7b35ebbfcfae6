/*
 * Calls the producer and casts its result to ViewModelStoreOwner, throwing if the result is null
 * or another type.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<Any?>) :
    Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
