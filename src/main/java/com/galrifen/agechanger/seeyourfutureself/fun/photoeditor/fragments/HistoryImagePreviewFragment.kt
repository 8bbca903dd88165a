/*
 * Shows one saved history image, taking its file path from the "historyImgPath" argument and its
 * stored record from the activity's images view model repository. For the four generation types
 * checked in onViewCreated, it fills the prompt and settings panels and wires the reuse handlers;
 * for any other type those panels are hidden. Purchasers get the file decoded as is, while others
 * get a watermarked bitmap. The save, share and delete helpers run on lifecycleScope and do
 * nothing once the fragment has lost its context. The companion object rebuilds a generation
 * request from a record and opens the matching generator screen.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.binding2.ProfileBinding
import app.binding2.ResultPanelBinding
import com.google.android.material.appbar.MaterialToolbar
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import dagger.hilt.android.AndroidEntryPoint
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.Slave
import kotlinx.coroutines.launch
import runnables.CountdownRunnable

@AndroidEntryPoint
class HistoryImagePreviewFragment : Hilt_HistoryImagePreviewFragment() {
    /**
     * Set in onViewCreated from the arguments. saveImageToGallery reads it, so that method does
     * nothing before the view exists or when the argument was missing.
     */
    var imagePath: String? = null

    var showBanner: Boolean = true
    /**
     * Null until onViewCreated assigns it, which is why onDestroyView reaches it through a safe
     * call.
     */
    var binding: ProfileBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            val textView = (headerView as ResultPanelBinding?)?.animatedText
            if (textView != null) {
                val timerView: TextView? = (headerView as ResultPanelBinding?)?.footerView as TextView?
                val ratingCheckView: CircularProgressBar? = (headerView as ResultPanelBinding?)?.closeButton as CircularProgressBar?
                val runnable = CountdownRunnable(
                    this@HistoryImagePreviewFragment,
                    timerView,
                    ratingCheckView,
                    textView,
                    3,
                    false,
                )
                textView.removeCallbacks(runnable)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ProfileBinding.bind(view)
        this.binding = binding

        // Each click target hands PreviewActionListener its own integer code: toolbar navigation
        // 3, icon 1, share 2, back 0, and the prompt panels and photo 4, 5 and 6.
        with(binding) {
            (extra.titleView as TextView).text = getString(R.string.ai_circle_menu_last_made)
            extra.iconView.visibility = View.VISIBLE
            (extra.toolbarView as MaterialToolbar).setNavigationOnClickListener(PreviewActionListener(this@HistoryImagePreviewFragment, 3))
            extra.iconView.setOnClickListener(
                PreviewActionListener(
                    this@HistoryImagePreviewFragment,
                    1
                )
            )
            // The key must match the one the opening screen put in the bundle. Without it, the
            // coroutine below returns before loading anything, and the panels keep their layout
            // defaults.
            imagePath = arguments?.getString("historyImgPath")
            // The record lookup and the bitmap work run in the fragment's lifecycleScope, so they
            // are cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                val viewModel = (activity as MainActivity).imagesViewModel
                val capturePath = imagePath ?: return@launch

                // Load the stored record for this image path straight from the Room DAO
                // (ImagesInfoDao.getByPath: SELECT * FROM ImagesInfoTable WHERE imgPath = ?) The result
                // is cast directly to ImagesInfoData, so it expects a row stored under this exact path.
                val imgData = viewModel.repository.imagesInfoDataDao.getByPath(capturePath) as ImagesInfoData

                Log.d("imgData.designType", imgData.designType)

                // designType is compared with localized string resources, so a stored value only
                // matches if it was written with the same strings. The anime type is shown here
                // too, but navigateFromHistory sends it down its own branch.
                if (imgData.designType == getString(R.string.label_text_to_image) ||
                    imgData.designType == getString(R.string.label_redream) ||
                    imgData.designType == getString(R.string.label_image_to_art) ||
                    imgData.designType == getString(R.string.label_convert_to_anime)
                ) {
                    bottomLayout.visibility = View.VISIBLE
                    val prompt = imgData.prompt
                    promptText.text = prompt
                    promptTopText.text = prompt
                    ratioText.text = imgData.ratio
                    guidanceText.text = imgData.guidance
                    negativePromptText.text = imgData.negative_prompt
                    rootLayout.alpha = 0.8f
                    bottomLayout.alpha = 0.8f

                    // The bottom panel, the root panel and the photo each get a distinct listener
                    // code, so a tap on any of them is handled separately.
                    bottomLayout.setOnClickListener(
                        PreviewActionListener(
                            this@HistoryImagePreviewFragment,
                            4
                        )
                    )
                    rootLayout.setOnClickListener(
                        PreviewActionListener(
                            this@HistoryImagePreviewFragment,
                            5
                        )
                    )
                    photoView.setOnClickListener(
                        PreviewActionListener(
                            this@HistoryImagePreviewFragment,
                            6
                        )
                    )

                    // Both reuse targets carry the loaded record, with codes 0 and 1 to tell them
                    // apart.
                    reuseButton.setOnClickListener(
                        HistoryReuseClickListener(this@HistoryImagePreviewFragment, imgData, 0)
                    )
                    actionLayout.setOnClickListener(
                        HistoryReuseClickListener(this@HistoryImagePreviewFragment, imgData, 1)
                    )


                    Log.d("imgDetailsResponse", imgData.designType)
                } else {
                    rootLayout.visibility = View.GONE
                    bottomLayout.visibility = View.GONE
                }

                // The purchase check decides between the raw file and ImageUtils.addWatermark. If
                // the context is gone at this point, the coroutine returns and no image is set.
                if (Slave.hasPurchased(this@HistoryImagePreviewFragment.context)) {
                    (photoView as ImageView).setImageBitmap(BitmapFactory.decodeFile(capturePath))
                } else {
                    (photoView as ImageView).setImageBitmap(
                        ImageUtils.addWatermark(
                            context ?: return@launch,
                            capturePath
                        )
                    )
                }
            }
            // These listeners are set synchronously, outside the coroutine, so share and back work
            // before the record has loaded or even when no path was given.
            shareButton.setOnClickListener(
                PreviewActionListener(
                    this@HistoryImagePreviewFragment,
                    2
                )
            )
            backButton.setOnClickListener(
                PreviewActionListener(
                    this@HistoryImagePreviewFragment,
                    0
                )
            )
            // The non-null cast requires the header to include contentContainer. The container is
            // shown only when isEtc1Enabled() returns true.
            applyForegroundOverlay(75f, (headerView as ResultPanelBinding?)?.contentContainer as View)
            (headerView as ResultPanelBinding?)?.contentContainer?.visibility =
                if (isEtc1Enabled()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Saves the image at the given path, not at imagePath, through
     * ImageUtils.saveImageToGalleryFromPath. A toast shows either R.string.id_saved or "Failed".
     */
    fun saveToPhone(path: String) {
        lifecycleScope.launch {
            val ctx: Context = context ?: return@launch

            val success = ImageUtils.saveImageToGalleryFromPath(ctx, path)

            if (success) {
                Toast.makeText(context, getString(R.string.id_saved), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Works on the imagePath field. The dialog is dismissed only on success, so after a failure it
     * stays open and the user can try again.
     */
    fun saveImageToGallery(
        dialog: Dialog?,
    ) {
        lifecycleScope.launch {
            val ctx: Context = context ?: return@launch
            val imgPath: String = imagePath ?: return@launch
            val success = ImageUtils.saveBitmapToGallery(ctx, imgPath)

            if (success) {
                Toast.makeText(context, getString(R.string.id_saved), Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            } else {
                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The string is passed unchanged to ImageUtils.shareBitmap. The dialog is dismissed after that
     * call returns, whatever its outcome.
     */
    fun shareImage(bitmapUri: String, dialog: Dialog?) {
        lifecycleScope.launch {
            val ctx: Context = context ?: return@launch
            ImageUtils.shareBitmap(ctx, bitmapUri)
            dialog?.dismiss()
        }
    }

    // The delete confirmed in the detail's DeleteDialog: file and row go, then back to the list
    fun deleteImage(path: String?) = DeleteDialogAction(this, path).invoke()

    companion object {
        // The parameter named context is the fragment itself; it supplies the Android context, the
        // string resources and the NavController.
        fun navigateFromHistory(context: HistoryImagePreviewFragment, data: ImagesInfoData) {
            data.apply {
                Log.d("imgData.designType", data.toString())
                val version = RestUtils.getVersion(context.context)
                val country = RestUtils.getCountryCode(context.context)
                val model = "v5aiagechanger"
                val user = "1"
                // The request uses the fixed model "v5aiagechanger" and user "1", the version and
                // country code from RestUtils, 0 in the ninth position, and the record's prompt,
                // negative prompt, size and steps.
                val request = ImageGenerationRequest(
                    model, version, user, country, prompt, negative_prompt, width, height, 0, steps
                )
                val historyStyleInfo: String = styleName
                // The text-to-image, redream and image-to-art types go to textToImageFragment with
                // the design type attached. The anime type goes to animeGeneratorFragment with the
                // ratio instead. Any other type leads to no navigation at all.
                if (designType == context.getString(R.string.label_text_to_image) ||
                    designType == context.getString(R.string.label_redream) ||
                    designType == context.getString(R.string.label_image_to_art)
                ) {
                    val styleGroupId: Int = groupId
                    val bundle = Bundle().apply {
                        putParcelable("textToImageRequestHistory", request)
                        putString("historyStyleInfo", historyStyleInfo)
                        putString("historyDesignType", designType)
                        putInt("styleGroupId", styleGroupId)
                        putBoolean("isFromHistory", true)
                    }
                    context.findNavController().navigate(R.id.textToImageFragment, bundle)
                } else if (designType == context.getString(R.string.label_convert_to_anime)) {
                    val styleGroupId: Int = groupId
                    val bundle = Bundle().apply {
                        putParcelable("textToImageRequestHistory", request)
                        putString("historyStyleInfo", historyStyleInfo)
                        putString("ratioText", ratio)
                        putBoolean("isFromHistory", true)
                        putInt("styleGroupId", styleGroupId)
                    }
                    context.findNavController().navigate(R.id.animeGeneratorFragment, bundle)
                }
            }
        }

    }
}
