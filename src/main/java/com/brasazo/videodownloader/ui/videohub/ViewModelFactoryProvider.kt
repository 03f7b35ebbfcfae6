/*
 * Chooses a ViewModel factory: the lazy owner's default factory when the owner offers one,
 * otherwise the fragment's own default.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {

    public override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner here. An owner that is not a
        // HasDefaultViewModelProviderFactory, or one that yields null, falls through to the
        // fragment's factory.
        val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            val defaultFactory: ViewModelProvider.Factory? = factoryOwner.defaultViewModelProviderFactory
            if (defaultFactory != null) {
                return defaultFactory
            }
        }

        return fragment.defaultViewModelProviderFactory
    }
}
