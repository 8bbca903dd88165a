package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding2.HeaderBinding
import app.binding2.SearchBinding
import app.binding2.ShimmerBinding
import app.style.ErrorState
import app.style.GenerationState
import app.style.LoadingState
import app.style.SuccessState
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.GetImageViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImgToImgData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.shareImagesToPackage
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.DualLiveDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import engine.app.RewardedUtils
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The result screen both generators open: shows the picture at the backend's URL, downloads it into
 * the app's AI_IMAGES folder and records it in the history, and offers save (to the gallery),
 * share, share to an app, regenerate and report. Text results come in the arguments
 * (image_generation_data), photo-based ones as ImgToImgData under the same key.
 * Users without a purchase save and share with the watermark, or unlock REWARDED_FEATURE_8.
 */
@AndroidEntryPoint
class ImagePreviewFragment : Hilt_ImagePreviewFragment() {
    var binding: ShimmerBinding? = null
    var mContext: Context? = null
    val fragmentContext: Context? get() = mContext

    // The backend's picture, and the local copy once saved (null until then)
    var imageUrl: String? = null
    var imageTitle: String? = null
    var imageData: ImageData? = null
    var imgToImgData: ImgToImgData? = null
    var designType: DesignType? = null

    // The history category of this result ("Text to Image", "Sticker", "Age Changer"...)
    var styleName: String? = null
    val categoryName: String? get() = styleName
    var styleGroupId = 0
    var keepState = false
    var imgToImgViewModel: DualLiveDataViewModel? = null
    val isNewSaveEnabled: Boolean
        get() = applicationPreferences.prefs.getBoolean("isNewSaveTrue", false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = ShimmerBinding.bind(view)
        binding = b
        imgToImgViewModel = ViewModelProvider(requireActivity())[DualLiveDataViewModel::class.java]
        designType = arguments?.getString("style_list_type")?.let { DesignType.valueOf(it) }
        styleGroupId = arguments?.getInt("styleGroupId") ?: 0
        imageData = arguments?.getParcelable<android.os.Parcelable>("image_generation_data") as? ImageData

        b.extra.titleView.text = getString(R.string.preview_title)
        b.extra.toolbarView.setNavigationOnClickListener { findNavController().popBackStack() }
        b.placeholderOne.setOnClickListener { onSave() }
        b.placeholderTwo.setOnClickListener { onShare() }
        b.placeholderThree.setOnClickListener { onRegenerate() }
        b.placeholderFour.setOnClickListener(PreviewDialogClickListener(this, null, 2))
        b.placeholderFive.setOnClickListener { showReportDialog() }
        shareTargets.forEach { (id, packageName) ->
            view.findViewById<View>(id).setOnClickListener { onShareToApp(packageName) }
        }

        val data = imageData
        if (data != null) {
            styleName = when (designType) {
                DesignType.STICKERS -> getString(R.string.text_sticker)
                DesignType.TATTOOS -> getString(R.string.tattoo)
                DesignType.LOGOS -> getString(R.string.text_logo)
                else -> getString(R.string.label_text_to_image)
            }
            imageUrl = data.url
            b.text.text = data.promptText
            b.subtitle.text = data.ratioText
            loadImage()
        } else {
            // A photo-based result: ImgToImgDataObserver takes it and loads it
            ImgToImgDataObserver(this).onChanged(arguments?.getParcelable<android.os.Parcelable>("image_generation_data") as? ImgToImgData)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the picture (after the violation check) and saves it once. */
    fun loadImage() {
        setButtonsEnabled(false)
        binding?.shimmer?.isVisible = true
        binding?.shimmer?.startShimmer()
        viewLifecycleOwner.lifecycleScope.launch { loadImageDisplay(this@ImagePreviewFragment) }
    }

    /** Downloads the picture into AI_IMAGES and records it in the history; the buttons wait for it. */
    fun saveImage() {
        lifecycleScope.launch {
            if (imageData != null) saveImageInBackground(this@ImagePreviewFragment)
            else withContext(Dispatchers.IO) { saveImageFromImg() }
            setButtonsEnabled(imageTitle != null)
        }
    }

    fun setButtonsEnabled(enabled: Boolean) {
        val b = binding ?: return
        listOf(b.placeholderOne, b.placeholderTwo, b.placeholderThree).forEach {
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else 0.4f
        }
    }

    /**
     * A picture the backend blanked out (every sampled pixel black, its answer to a prompt it
     * refused) is not shown or saved. Reads the picture, so it runs off the main thread.
     */
    suspend fun isViolateImg(path: String?): Boolean {
        val context = mContext ?: return false
        if (path.isNullOrEmpty()) return true
        val bitmap: Bitmap = try {
            ImageUtils.loadBitmap(context, path)
        } catch (e: Exception) {
            return false
        }
        for (x in 0 until 8) for (y in 0 until 8) {
            val pixel = bitmap.getPixel(x * bitmap.width / 8, y * bitmap.height / 8)
            if (pixel and 0xFFFFFF != 0) return false
        }
        return true
    }

    /** Shares a local picture with one app. */
    fun shareFile(packageName: String, path: String?) {
        val activity = activity ?: return
        if (path == null) return
        try {
            shareImagesToPackage(activity, packageName, arrayListOf(path))
        } catch (e: Exception) {
            Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    fun sharedViewModel(): GetImageViewModel = viewModel

    private val textObserver = Observer<GenerationState?> { state -> onRegenerated(state) }
    private val imageObserver = Observer<GenerationState?> { state -> onRegenerated(state) }

    fun textToImageListener(): Observer<GenerationState?> = textObserver

    fun imageToImageListener(): Observer<GenerationState?> = imageObserver

    // A regenerate's states: the loader while it runs, then (after the wait users without a purchase
    // get) the new picture, which is shown and saved as a new history entry
    private fun onRegenerated(state: GenerationState?) {
        val b = binding ?: return
        when (state) {
            is LoadingState -> {
                keepState = true
                setButtonsEnabled(false)
                b.header.overlayView.isVisible = true
            }
            is SuccessState -> {
                val response = state.response as ImageGenerationResponse? ?: return
                viewModel.clearResults()
                viewLifecycleOwner.lifecycleScope.launch {
                    if (!Slave.hasPurchased(context)) delay(10_000)
                    keepState = false
                    imageUrl = response.img
                    imageData = imageData?.copy(url = response.img)
                    imgToImgData = imgToImgData?.copy(url = response.img)
                    UpdateUiAction(this@ImagePreviewFragment)()
                }
            }
            is ErrorState -> {
                keepState = false
                viewModel.clearResults()
                Toast.makeText(mContext, getString(R.string.error_generating_image), Toast.LENGTH_SHORT).show()
                b.header.overlayView.isVisible = false
                imageUrl = imageData?.url ?: imgToImgData?.url
                setButtonsEnabled(true)
            }
        }
    }

    private fun onSave() {
        val path = imageTitle ?: return
        logGAEvents("FINAL_PREVIEW_SAVE_TO_PHONE")
        if (Slave.hasPurchased(context)) {
            lifecycleScope.launch { saveToPhone(path) }
        } else {
            showSaveShareDialog(1)
        }
    }

    private fun onShare() {
        imageTitle ?: return
        logGAEvents("FINAL_PREVIEW_SHARE")
        if (Slave.hasPurchased(context)) ShareImageAction(this)() else showSaveShareDialog(0)
    }

    /** Non-buyers choose: with the watermark (free) or without it (reward or purchase). */
    private fun showSaveShareDialog(action: Int) {
        val dialogBinding = SearchBinding.inflate(layoutInflater)
        val dialog = createCenteredDialog(requireContext(), dialogBinding.rootLayout)
        dialogBinding.inputView.visibility = View.GONE
        dialogBinding.contentLayout.visibility = View.VISIBLE
        dialogBinding.avatarView.setImageURI(android.net.Uri.parse(imageTitle))
        val locked = isFeatureLocked("REWARDED_FEATURE_8")
        dialogBinding.leftIcon.isVisible = locked
        (dialogBinding.subtitleView as TextView).text = getString(if (action == 1) 2132017855 else 2132017883)
        dialogBinding.footerText.text = getString(if (action == 1) 2132017851 else 2132017879)
        dialogBinding.caption.text = getString(if (action == 1) 2132017635 else 2132017636)
        dialogBinding.contentLayout.setOnClickListener(PreviewMenuClickListener(this, locked, dialog, action))
        dialogBinding.titleView.setOnClickListener(PreviewDialogClickListener(this, dialog, action))
        (dialogBinding.titleView as TextView).text = getString(if (action == 1) 2132017854 else 2132017882)
        dialogBinding.iconView.setOnClickListener(DismissClickListener(dialog, 3))
        dialog.show()
    }

    private fun onShareToApp(packageName: String) {
        imageTitle ?: return
        if (Slave.hasPurchased(context)) {
            ShareToAppAction(this, packageName)()
        } else if (isFeatureLocked("REWARDED_FEATURE_8")) {
            openRemoveAdsPrompt(EngineAnalyticsConstant.FINAL_PREV_PAGE)
        } else {
            RewardedUtils(activity).showRewardedAndContinuePrompt(
                "REWARDED_FEATURE_8", getString(R.string.process_image), R.drawable.process_img_bg, false,
                FeatureAccessCallback(ShareToAppAction(this, packageName))
            )
        }
    }

    /** Regenerates with the same request, through the same lock and reward gate as generating. */
    private fun onRegenerate() {
        if (!Utils.isNetworkConnected(context)) {
            Toast.makeText(context, getString(R.string.no_internet_is_connected), Toast.LENGTH_SHORT).show()
            return
        }
        val feature = when (styleGroupId) {
            1 -> "REWARDED_FEATURE_1"
            2 -> "REWARDED_FEATURE_2"
            3 -> "REWARDED_FEATURE_3"
            else -> if (imageData != null) "REWARDED_FEATURE_4" else "REWARDED_FEATURE_5"
        }
        if (isFeatureLocked(feature)) {
            showImageDialog(R.drawable.ic_premium, EngineAnalyticsConstant.FINAL_PREV_PAGE)
        } else {
            RewardedUtils(activity).showRewardedAndContinuePrompt(
                feature, getString(R.string.rewardPromptMessage), R.drawable.ic_air, false, RegenerateAccessCallback(this)
            )
        }
    }

    /** Report: the reasons appear after "Report"; submitting removes the picture from the history. */
    private fun showReportDialog() {
        val reportBinding = HeaderBinding.inflateReport(layoutInflater)
        val dialog = createCenteredDialog(requireContext(), reportBinding.contentLayout)
        reportBinding.iconView.setOnClickListener(PreviewDialogClickListener(this, dialog, 2))
        reportBinding.footerView.setOnClickListener(ViewActionClickListener(this, reportBinding, 3))
        reportBinding.actionView.setOnClickListener(DialogActionClickListener(this, dialog, reportBinding))
        dialog.show()
    }

    /** Removes this picture from the history (after a report). */
    suspend fun deleteImageFromDB() {
        val path = imageTitle ?: return
        (activity as? com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.BaseActivity)
            ?.imagesViewModel?.deleteImageInfo(path)
    }

    companion object {
        // "Share to" rows of the result screen: view id -> app package
        val shareTargets = listOf(R.id.share_whatsapp to "com.whatsapp", R.id.share_instagram to "com.instagram.android")
    }
}

// The report's "processing" is the result screen's regenerate: once it is not kept running, its
// states are dropped so none is delivered again
fun GetImageViewModel.setProcessing(running: Boolean) {
    if (!running) clearResults()
}
