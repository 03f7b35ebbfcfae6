/*
 * Adapts a Kotlin lambda to a lifecycle Observer and forwards each value to it.
 */
package com.brasazo.videodownloader.ui.videohub

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class VideosHubObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    public override fun getFunctionDelegate(): Function<*> {
        return function
    }

    public override fun onChanged(value: Any?) {
        function.invoke(value)
    }


    /**
     * Equality and hashCode follow the wrapped function, so two wrappers around the same lambda
     * compare equal. An observer that is not a FunctionAdapter never compares equal.
     */
    public override fun equals(other: Any?): Boolean {
        val isEqual: Boolean
        if (other is Observer<*> && other is FunctionAdapter) {
            isEqual = getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            isEqual = false
        }

        return isEqual
    }

    public override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
