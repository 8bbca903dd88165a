package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The advanced settings shared with the generate screens: the negative prompt and whether HD
 * (more steps) is on. Shared through the activity.
 */
class StatusViewModel : ViewModel() {
    val statusLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<Boolean>()
}
