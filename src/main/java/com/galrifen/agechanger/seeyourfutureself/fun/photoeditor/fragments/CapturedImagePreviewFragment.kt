/*
 * Shows a received image in a crop view and, when the right button is pressed, crops it, saves the
 * crop to a temporary file and opens the crop screen with that file path. The style arguments are
 * read once in onViewCreated into fields and passed on unchanged in the outgoing bundle. A
 * progress dialog with a native ad stays up while the file is saved and is dismissed on both
 * success and failure. The left button, the toolbar and the dialog's skip button each lead back to
 * the previous screen.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.appbar.MaterialToolbar
import engine.app.adshandler.AHandler
import kotlinx.coroutines.Dispatchers

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import app.binding.ActivityLanguageBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.Coroutines
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2
import engine.app.analytics.EngineAnalyticsConstant
import kotlinx.coroutines.launch

class CapturedImagePreviewFragment : BaseFragment(R.layout.fragment_captured_image_preview) {
    private var styleGroupId: Int = 0
    private var selectedStyle: String? = null
    private var styleListType: DesignType? = null
    private var fromTrending: Boolean = false
    /**
     * Set in onViewCreated and cleared in onDestroyView; every access goes through a safe call, so
     * any use after the view is destroyed does nothing.
     */
    private var binding: ActivityLanguageBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ActivityLanguageBinding.bind(view)
        arguments?.let { args ->
            // Retrieve URI from Bundle
            val imageUri = args.getParcelable<Uri>("imageUri")
            selectedStyle = args.getString("selectedStyle")
            Log.d("TAG", "onViewCreatedCapturedSelectedStyle: $selectedStyle")
            styleGroupId = args.getInt("styleGroupId")
            // This reads the same bundle as args; a missing key gives false.
            fromTrending = arguments?.getBoolean("isFromTrending") ?: false
            // Because let is inline, this return leaves onViewCreated itself, so without this key
            // the image is not loaded and no button or toolbar setup runs.
            val listTypeName = arguments?.getString("style_list_type") ?: return
            // valueOf throws IllegalArgumentException if the stored name matches no DesignType
            // constant.
            styleListType = DesignType.valueOf(listTypeName)

            Log.d("imageUrii","${imageUri}")

            // With no URI the crop view stays empty.
            imageUri?.let { uri ->
                binding?.cropView?.setImageUriAsync(uri)
            }
        }

        binding?.leftButton?.setOnClickListener {
            animateExitToLeft()
        }
        binding?.rightButton?.setOnClickListener {
            // The dialog has the ad enabled and cannot be cancelled, so it closes only through
            // dismiss calls below or its skip button.
            showProgressDialog(
                context,

                getString(R.string.cropping_image),
                true,
                false,
                onSkipClicked = {
                    Coroutines.io {
                        // onBackPress launches its pop on Dispatchers.Main, so it works whichever
                        // thread this block runs on.
                        onBackPress()
                    }
                },
                onNativeAdLoad = { adView, callback ->
                    showNativeFullScreenCustomAd(
                        EngineAnalyticsConstant.BEFORE_AFTER_PROGRESS_NATIVE,
                        adView,
                        callback
                    )
                },
            ).apply {
                // The crop is read here, before the coroutine starts; null means there is nothing
                // to save and takes the failure branch.
                val cropped = binding?.cropView?.croppedImage
                if (cropped != null) {
                    // Save the cropped bitmap to a file and open the crop screen with its path
                    lifecycleScope.launch {
                        val context = requireContext()

                        val file = ImageUtils2.saveBitmapToTempFile(context, cropped)

                        // A null result or a missing file is treated the same as a failed crop.
                        if (file != null && file.exists()) {
                            val selectedImgBitmap = file.absolutePath

                            val bundle = Bundle().apply {
                                putString("selectedImgBitmap", selectedImgBitmap)
                                putString("selectedStyle", selectedStyle)
                                // If the fragment had no arguments, styleListType is still null
                                // and toString sends the text "null".
                                putString("style_list_type", styleListType.toString())
                                putInt("styleGroupId", styleGroupId)
                                putBoolean("isFromTrending", fromTrending)
                                // The crop screen always receives 0 for the ratio.
                                putInt("ratioCheckedId", 0)
                            }

                            findNavController().navigate(
                                R.id.action_capturedImagePreviewFragment_to_cropImageFragment,
                                bundle
                            )

                            // The full ad is requested only after navigation, and the dialog
                            // closes last.
                            showFullAd(EngineAnalyticsConstant.CROP_PAGE, "next_btn")
                            dismiss()
                        } else {
                            dismiss()
                            showToast(getString(R.string.failed_to_crop_image))
                        }
                    }
                } else {
                    dismiss()
                    showToast(getString(R.string.failed_to_crop_image))
                }
            }
        }
        (binding?.toolbarBinding?.titleView as TextView?)?.text= getString(R.string.crop_picture)
        (binding?.toolbarBinding?.toolbarView as MaterialToolbar?)?.apply {
            // Since apply is inline, return leaves onViewCreated when context is null, and the
            // navigation listener below is then not set.
            navigationIcon = AppCompatResources.getDrawable(this@CapturedImagePreviewFragment.context?:return, R.drawable.ic_back)
        }
        (binding?.toolbarBinding?.toolbarView as MaterialToolbar?)?.setNavigationOnClickListener {
           onBackPress()
        }

    }




    /**
     * A progress dialog with the message; when showAd is set, a native ad is put into it through
     * onNativeAdLoad. Skip closes it and runs onSkipClicked.
     */
    fun showProgressDialog(
        context: Context?,
        message: String,
        showAd: Boolean,
        cancelable: Boolean,
        onSkipClicked: () -> Unit,
        onNativeAdLoad: (ViewGroup, () -> Unit) -> Unit,
    ): Dialog {
        // Falls back to requireContext, which throws if the fragment is not attached.
        val dialog = Dialog(context ?: requireContext())
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_progress_ad, null, false)
        view.findViewById<TextView>(R.id.progress_message).text = message
        val adContainer = view.findViewById<ViewGroup>(R.id.progress_ad_container)
        if (showAd) {
            // The ad container becomes visible only when onNativeAdLoad calls this callback;
            // otherwise it keeps the visibility set in the layout.
            onNativeAdLoad(adContainer) { adContainer.visibility = View.VISIBLE }
        }
        // The dialog is dismissed before onSkipClicked runs.
        view.findViewById<View>(R.id.progress_skip).setOnClickListener {
            dialog.dismiss()
            onSkipClicked()
        }
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    /** Puts the large native ad for pageId into adView, then runs callback. */
    fun showNativeFullScreenCustomAd(pageId: String, adView: ViewGroup, callback: () -> Unit) {
        // Clearing first means repeated calls replace the ad instead of stacking views.
        adView.removeAllViews()
        adView.addView(AHandler.getInstance().getNativeLarge(requireActivity(), pageId))
        // The callback runs right after addView, without waiting for the ad content.
        callback()
    }

    fun showToast(message: String) {
        // Shows nothing when the fragment has no context.
        Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
    }

    /** Back to the previous screen; callable from any thread. */
    fun onBackPress() {
        // lifecycleScope is cancelled when the fragment is destroyed, so a pop requested after
        // that never runs.
        lifecycleScope.launch(Dispatchers.Main) { findNavController().popBackStack() }
    }

    /** Slides the screen out to the left, then goes back. */
    fun animateExitToLeft() {
        val root = view ?: return
        // Moving the view by its own width puts it fully off screen to the left; for example, a
        // 1080 px wide view ends at -1080 after 250 ms.
        root.animate().translationX(-root.width.toFloat()).setDuration(250).withEndAction {
            // The end action can fire after the fragment is detached, when findNavController would
            // throw, so navigation happens only while it is still added.
            if (isAdded) findNavController().navigateUp()
        }.start()
    }
}
