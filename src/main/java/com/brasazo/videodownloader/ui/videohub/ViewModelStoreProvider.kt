/*
 * Returns the lazy owner's ViewModelStore, resolving the owner on the first call and reading the
 * store on every call.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
