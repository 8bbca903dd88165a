/*
 * Supplies creation extras for building view models, taken from the given activity.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(activity: BaseActivity) :
    () -> CreationExtras {
    /**
     * Never assigned, so invoke always falls back to the activity's default extras.
     */
    private val provider: (() -> CreationExtras)? = null
    private val activity: ComponentActivity = activity

    override fun invoke(): CreationExtras {
        return provider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
