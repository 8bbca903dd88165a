package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImgToImgData

/**
 * The last image-to-image result and the path of the photo it was made from, kept for a
 * regenerate. Shared through the activity.
 */
class DualLiveDataViewModel : ViewModel() {
    val firstLiveData = MutableLiveData<ImgToImgData?>()
    val secondLiveData = MutableLiveData<String?>()

    // The preview screen's names for the same two values
    val firstData: MutableLiveData<ImgToImgData?> get() = firstLiveData
    val secondData: MutableLiveData<String?> get() = secondLiveData
}
