/*
 * Returns the activity's own view model store on every call, so view models created through it are
 * kept in that one store.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(activity: BaseActivity) :
    () -> ViewModelStore {
    private val activity: ComponentActivity = activity

    override fun invoke(): ViewModelStore {
        return  activity.viewModelStore
    }
}
