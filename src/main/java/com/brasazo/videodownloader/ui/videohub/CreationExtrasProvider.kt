/*
 * Supplies the CreationExtras used when creating a ViewModel, trying a caller-given producer first
 * and then the owner's defaults.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * A null producer and a producer that returns null take the same fallback. Only then is the
     * lazy owner resolved, and an owner without default-factory support gets CreationExtras.Empty.
     */
    public override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val producedExtras = producer.invoke()
            if (producedExtras != null) {
                return producedExtras
            }
        }

        // Fall back to the owner's default extras, or empty ones
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        val extras: CreationExtras
        if (factory != null) {
            extras = factory.defaultViewModelCreationExtras
        } else {
            extras = CreationExtras.Empty
        }
        return extras
    }
}
