/*
 * Reacts to a new image path by starting image-to-image regeneration on the preview fragment and
 * putting its header into the loading state. It needs the fragment's imgToImgData to hold a
 * generation request. Results arrive through the fragment's imageToImageListener, which is
 * subscribed to viewModel.imageResult just before generation starts.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.Observer
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import java.io.File
import java.util.Locale
import runnables.CountdownRunnable
import app.style.StyleConfig

class ImageToImageObserver(
    private val fragment: ImagePreviewFragment,
    private val styleConfig: StyleConfig
) : Observer<String?> {

    override fun onChanged(value: String?) {
        // A null emission is ignored, and so is a path when imgToImgData has no request.
        value?.let { imagePath ->
            val file = File(imagePath)
            if (file.exists()) {
                BitmapFactory.decodeFile(file.absolutePath)
            }
            fragment.imgToImgData?.imageGenerationRequest?.let { request ->
                fragment.viewModel.imageResult.observe(fragment.viewLifecycleOwner, fragment.imageToImageListener())
                fragment.viewModel.generateImageToImage(request, "PREVIEW_REGENERATE", imagePath)

                // Image mode hides the subtitle and panel and shows the pager, the reverse of the
                // text-mode branch in RegenerateAccessCallback.
                fragment.binding?.header?.subtitleText?.visibility = View.GONE
                fragment.binding?.header?.pagerView?.visibility = View.VISIBLE
                fragment.binding?.header?.panelLayout?.visibility = View.GONE

                // The style named "None" shows the automatic icon; any other style shows its own
                // icon.
                fragment.binding?.header?.styleIcon?.setImageResource(
                    if (fragment.imgToImgData?.styleName == "None") R.drawable.ic_automatic else styleConfig.iconRes
                )

                fragment.binding?.header?.let {
                    it.headerText.text = fragment.getString(R.string.text_loading, BaseFragment.randomOneToFive())

                    val remaining = it.animatedText
                    // The countdown label starts at a fixed 12 seconds here, while text mode uses
                    // the fragment's retryLimit.
                    remaining.text = String.format(Locale.US, " (%d Sec)", 12)

                    // The countdown runnable is posted on the label's handler to run one second
                    // later.
                    remaining.postDelayed(
                        CountdownRunnable(
                            fragment,
                            fragment.binding?.header?.footerView,
                            fragment.binding?.header?.closeButton,
                            fragment.binding?.header?.animatedText,
                            3,
                            false
                        ),
                        1000
                    )

                    it.statusText.text = fragment.getString(styleConfig.titleRes)
                    it.captionText.setImageResource(
                        if (fragment.imgToImgData?.styleName == "None") R.drawable.ic_automatic else styleConfig.iconRes
                    )
                    it.detailText.text = fragment.imgToImgData?.ratioText
                }
            }
        }
    }
}
