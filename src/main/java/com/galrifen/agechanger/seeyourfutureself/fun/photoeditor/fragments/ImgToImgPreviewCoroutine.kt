/*
 * Shows an image-to-image result by storing the data and source bitmap path in imageViewModel's
 * two LiveData, then opening imgToImgPreviewFragment with designType and featureName in a Bundle.
 * Afterwards it returns the toolbar, share icon and panels to the idle layout. LiveData.value must
 * be set on the main thread, which launchImgToImgPreview ensures.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.core.view.isVisible
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImgToImgData
import androidx.core.content.ContextCompat

// === ImgToImg Preview Display on Main Thread ===
internal fun TextToImageFragment.showImgToImgPreview(imgToImgData: ImgToImgData, ) {
    val bitmapPath = arguments?.getString("selectedImgBitmap")
    val bundleF = Bundle().apply {
        putString("style_list_type", designType.toString())
        putString("feature_name", featureName.toString())
    }
    imageViewModel?.let {
        it.firstLiveData.value = imgToImgData
        // A missing selectedImgBitmap argument becomes the text "null" here.
        it.secondLiveData.value = bitmapPath.toString()
    }
    // Navigates only while still on this screen, so a repeat call does not push the preview twice.
    if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.textToImageFragment) {
        NavHostFragment.findNavController(this).navigate(R.id.imgToImgPreviewFragment, bundleF, null)
    }
    binding?.adBanner?.toolbarView?.navigationIcon = mContext?.let { ctx ->
        ContextCompat.getDrawable(
            ctx,
            R.drawable.ic_btn_back
        )
    }
    // Every designType falls into this single branch.
    when (designType) {
        else -> {
            binding?.shareIcon?.isVisible = true
            binding?.adBanner?.titleView?.text = ""
            binding?.shareIcon?.setImageResource(R.drawable.magic_icon)
        }
    }
    binding?.let {
        it.resultPanel.overlayView
    }?.isVisible = false
    binding?.bodyScroll?.isVisible = true
}
