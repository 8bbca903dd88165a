package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The style chosen on one screen (its tech name and group id), read by the next screen. Shared
 * through the activity.
 */
class PairLiveDataViewModel : ViewModel() {
    val pairLiveData = MutableLiveData<Pair<String, Int>>()

    // The main activity's name for the same value
    val selectedItem: MutableLiveData<Pair<String, Int>> get() = pairLiveData

    fun setPair(pair: Pair<String, Int>) {
        pairLiveData.value = pair
    }
}
