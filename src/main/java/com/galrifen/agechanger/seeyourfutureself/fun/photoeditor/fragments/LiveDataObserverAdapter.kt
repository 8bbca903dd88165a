/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each new value straight to it.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
    private val mode: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }

    /**
     * Equality and hashCode follow the wrapped callback, so two adapters around the same lambda
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return callback == (other as FunctionAdapter).getFunctionDelegate()
        } else
            return false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
