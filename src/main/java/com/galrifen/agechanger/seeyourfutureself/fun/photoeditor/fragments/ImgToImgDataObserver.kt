/*
 * Copies each ImgToImgData emission into an ImagePreviewFragment. When the value or its url is
 * null, the fragment keeps its current imageUrl. It then picks a style label from designType,
 * calls loadImage, and removes firstData's observers for the view lifecycle owner.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.lifecycle.Observer
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImgToImgData

class ImgToImgDataObserver(val fragment: ImagePreviewFragment) :
    Observer<ImgToImgData?> {
    override fun onChanged(newData: ImgToImgData?) {
        fragment.imgToImgData = newData
        val imageUrl = newData?.url ?: fragment.imageUrl
        fragment.imageUrl = imageUrl
        // Any other design type returns early: imgToImgData and imageUrl are already updated, but
        // styleName, loadImage and the observer removal are skipped.
        val styleName = when (fragment.designType) {
            DesignType.IMAGE_TO_IMAGE -> "Image to Image"
            DesignType.AGE_CHANGER -> "Age Changer"
            DesignType.CARTOON -> "Cartoonify"
            // GHIBLI uses the same label as IMAGE_TO_IMAGE.
            DesignType.GHIBLI -> "Image to Image"
            else -> return
        }
        fragment.styleName = styleName
        fragment.loadImage()
        val imgToImgViewModel = fragment.imgToImgViewModel
        if (imgToImgViewModel != null) {
            imgToImgViewModel.firstData?.removeObservers(fragment.viewLifecycleOwner)
        }
    }
}
