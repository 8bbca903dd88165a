/*
 * Runs the prompt form that builds image-generation requests, either from typed text or, for the
 * image-based design types, from a picked photo plus optional instructions. onViewCreated fills
 * the form from one of two argument sets: a history entry (stored request, ratio text and style)
 * or a fresh entry (design type, style and optional image path). It then wires the ratio chips,
 * style picker, keyboard dismissal and action listeners. Style changes arrive through the trending
 * PairLiveDataViewModel and the styles_back_key result, and advanced settings arrive through
 * advanced_settings_back_key. generateTextToImage hands each non-null textResult state to
 * GenerationStateHandler, while the two preview methods bundle a response, open the preview only
 * while this fragment is current, reset the ViewModel state and stop the countdown runnable.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequestByImg
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImgToImgData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.getTechStyle
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2.scaleBitmapForPath
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.DualLiveDataViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StatusViewModel
import runnables.CountdownRunnable
import app.binding2.EditorPanelBinding
import dagger.hilt.android.AndroidEntryPoint
import engine.app.RewardedUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.style.DefaultRatio.INSTANCE as DefaultRatio
import app.style.Ratio169.INSTANCE as Ratio16_9
import app.style.Ratio11.INSTANCE as Ratio1_1
import app.style.Ratio23.INSTANCE as Ratio2_3
import app.style.Ratio32.INSTANCE as Ratio3_2
import app.style.Ratio45.INSTANCE as Ratio4_5
import app.style.Ratio47.INSTANCE as Ratio4_7
import app.style.Ratio54.INSTANCE as Ratio5_4
import app.style.Ratio74.INSTANCE as Ratio7_4
import app.style.Ratio916.INSTANCE as Ratio9_16
import app.style.StyleConfig
import java.io.File
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class TextToImageFragment : Hilt_TextToImageFragment() {
    /**
     * Path of the photo passed in as selectedImgBitmap; it is decoded into selectedBitmap only
     * when the file exists.
     */
    var selectedImagePath: String? = null
    /**
     * Holds the first Context seen by onAttach, and later attaches do not replace it. mContext and
     * appContext both return this same value, so both are null before the first attach.
     */
    private var attachedContext: Context? = null
    val mContext: Context? get() = attachedContext
    val appContext: Context? get() = attachedContext

    // Also set once a rewarded unlock opened the locked ratio chips (ChipRewardCallback)
    var isFromHistory = false

    /**
     * Set in onViewCreated and nulled in onDestroyView. After that, the safe calls in this class
     * do nothing, but setupPromptInput's binding!! throws.
     */
    var binding: EditorPanelBinding? = null

    /**
     * Activity-scoped, so values written here during a history restore stay in the activity's
     * ViewModel until onDestroy clears them.
     */
    private var historyViewModel: StatusViewModel? = null

    // --- Local state ---
    var designType: DesignType = DesignType.TEXT_TO_IMG

    /**
     * Assigned only on the fresh-entry path, so it stays null for history restores.
     */
    var imageViewModel: DualLiveDataViewModel? = null

    // Common properties
    var negativePrompt = ""
    /**
     * This class never assigns it; it only removes it from the result panel's animatedText after
     * navigation and in onDestroyView.
     */
    var countdownRunnable: CountdownRunnable? = null
    /**
     * Inference steps; a history restore takes the stored request's value and falls back to 30
     * when the value is missing.
     */
    var steps = 30
    var defaultSize = 40
    var styleTemplate = "%s"
    var styleLabel: String = "None"
    var styleName = "None"
    /**
     * Chosen aspect ratio; the preview data stores its label, or an empty string when this is
     * null.
     */
    var ratioOption: StyleConfig? = null
    var modelName = "realvis-xl-v4" // Default model name
    var selectedBitmap: Bitmap? = null

    /**
     * Drawable shown in avatarImage; a null value is passed on as resource 0.
     */
    var iconResId: Int? = null

    /**
     * Stays null on history restores; only a true value disables the style preview.
     */
    private var isFromTrending: Boolean? = null

    private var rewardUnlocked = false

    private var trendingViewModel: PairLiveDataViewModel? = null

    /**
     * Read from arguments, with 0 when the key is absent, and forwarded to the preview; a styles
     * result falls back to it when the trending pair has no value.
     */
    var styleGroupId = 0
    var featureName: String? = null

    /**
     * Builds the form in three stages: a history or fresh-entry branch that sets style, ratio and
     * prompt state, then shared view setup, then listener wiring.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EditorPanelBinding.bind(view)

        // Comparing with true turns missing arguments or a missing key into false.
        isFromHistory = arguments?.getBoolean("isFromHistory", false) == true
        historyViewModel = ViewModelProvider(requireActivity()).get(StatusViewModel::class.java)
        // Negative prompt and steps chosen on the advanced settings screen
        setFragmentResultListener("advanced_settings_back_key", OnViewCreatedBundleHandler(this))

        if (isFromHistory == true) {

            // Restore data from arguments manually
            val requestByImg = arguments?.getParcelable<ImageGenerationRequest>(
                "textToImageRequestHistory"
            )
            // Ratio as text, such as "16:9"; loadHistoryRatio turns it into a checked chip later.
            val ratio = arguments?.getString("ratioText")
            styleName = arguments?.getString("historyStyleInfo") ?: "None"

            // getTechStyle maps the stored style name to its label, icon and prompt template; the
            // cast throws if the template is not a String.
            val info = getTechStyle(styleName)
            styleLabel = getString(info.labelRes)
            iconResId = info.iconRes
            styleTemplate = info.template as String
            modelName = "realvis-xl-v4"

            negativePrompt = requestByImg?.negative_prompt ?: ""
            requestByImg?.height
            requestByImg?.width
            steps = requestByImg?.steps ?: 30
            // getInt yields 0 for a missing key, and the elvis covers null arguments.
            styleGroupId = arguments?.getInt("styleGroupId") ?: 0

            // Dispatchers.Main posts the block instead of running it now. The history chip is
            // therefore checked after onViewCreated returns, once ratioOption has been reset and
            // the StyleChipCheckListener is installed.
            CoroutineScope(Dispatchers.Main).launch {
                loadHistoryRatio(ratio)
            }

            setupPromptInput()

            // Set the prompt
            binding?.inputField?.setText(requestByImg?.prompt)

            Log.d(
                "TextToImageFragment",
                "onViewCreated5435 A14 : ${requestByImg?.negative_prompt}, ${requestByImg?.steps == 80}"
            )

            // Publishes the restored negative prompt and a flag that is true only when the stored
            // steps equal 80 (30 gives false); onDestroy resets both.
            historyViewModel?.statusLiveData?.value = requestByImg?.negative_prompt ?: ""
            historyViewModel?.messageLiveData?.value = requestByImg?.steps == 80

            // A disabled previewLayout does not fire the style-selection click set later, so a
            // restored entry keeps its style through that view.
            binding?.previewLayout?.isEnabled = false

        } else {

            // Without a list type the method returns here, so none of the shared setup or
            // listeners below run. valueOf throws for a name that is not a DesignType constant.
            val listType = arguments?.getString("style_list_type") ?: return
            designType = DesignType.valueOf(listType)

            styleName = arguments?.getString("styleName") ?: "None"
            isFromTrending = arguments?.getBoolean("isFromTrending", false)

            styleGroupId = arguments?.getInt("styleGroupId") ?: 0
            Log.d("TAG", "onViewCreated: check group Id >>> $styleGroupId")

            // First activity-scoped ViewModel
            trendingViewModel = ViewModelProvider(requireActivity()).get(PairLiveDataViewModel::class.java)

            // Second activity-scoped ViewModel
            imageViewModel = ViewModelProvider(requireActivity()).get(DualLiveDataViewModel::class.java)
            // Default fallback icon if no style selected
            iconResId = R.drawable.img_window_clean

            // Tied to the view lifecycle, so the callback goes away with the view; only fresh
            // entries register it.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                findNavController().popBackStack()
            }

            selectedImagePath = arguments?.getString("selectedImgBitmap")
            selectedImagePath?.let { path ->
                val file = File(path)
                // decodeFile can still return null for an unreadable image, and then no thumbnail
                // is set below.
                selectedBitmap = if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null

                // Any type outside these four image-based ones gets the text prompt layout, with
                // the image preview hidden.
                if (designType != DesignType.IMAGE_TO_IMAGE && designType != DesignType.CARTOON && designType != DesignType.AGE_CHANGER && designType != DesignType.GHIBLI) {
                    binding?.let { b ->
                        b.footerLayout.isVisible = true
                        b.captionText.isVisible = true
                        b.backIcon.isVisible = true
                        b.subtitleText.isVisible = true
                        b.errorText.isVisible = true
                        b.titleText.isVisible = true
                        b.horizontalScroll.isVisible = true
                        b.errorText.text = getString(R.string.you_can_describe_your_image)
                        b.imagePreviewLayout.isVisible = false
                    }
                } else {
                    // Image-based types switch to the photo layout only when a selected style was
                    // passed in.
                    val styleNameFromArgs = arguments?.getString("selectedStyle")
                    if (styleNameFromArgs != null) {
                        styleName = styleNameFromArgs
                        // A missing ratioCheckedId gives 0, which getRatioFromChipId maps to
                        // DefaultRatio.
                        ratioOption = getRatioFromChipId(arguments?.getInt("ratioCheckedId") ?: 0)

                        val styleInfo = getTechStyle(styleName)
                        styleTemplate = styleInfo.template as String
                        styleLabel = getString(styleInfo.labelRes)
                        val styleIcon = styleInfo.iconRes
                        iconResId = styleIcon

                        binding?.let { b ->
                            b.footerLayout.isVisible = false
                            b.captionText.isVisible = false
                            b.backIcon.isVisible = false
                            b.subtitleText.isVisible = false
                            b.errorText.isVisible = false
                            b.titleText.isVisible = false
                            b.horizontalScroll.isVisible = false
                            b.hintText.text =
                                if (styleName == "tech_trend_festivals") getString(
                                    R.string.describe_festival
                                ) else styleLabel

                            b.errorText.text = getString(R.string.you_can_add_more_instructions)
                            b.imagePreviewLayout.isVisible = true
                            // Thumbnail, hint and avatar are filled only when the photo decoded.
                            selectedBitmap?.let {
                                // Show the prepared bitmap as thumbnail
                                b.thumbnail.setImageBitmap(scaleBitmapForPath(selectedImagePath, it))
                                b.hintText.text =
                                    if (styleName == "tech_trend_festivals") getString(R.string.describe_festival) else styleLabel
                                b.avatarImage.setImageResource(styleIcon)
                            }
                        }
                    }
                }
            }

            // Apply styles shared from the trending screen
            trendingViewModel?.pairLiveData?.observe(viewLifecycleOwner, StyleSelectionHandler(this))
            // The style picked on the styles screen (opened from here)
            setFragmentResultListener("styles_back_key") { _, result ->
                val groupId = trendingViewModel?.pairLiveData?.value?.second ?: styleGroupId
                StyleSelectionHandler(this)(Pair(result.getString("selectedStyle") ?: styleName, groupId))
            }

            // Style selection is locked when coming from trending
            binding?.previewLayout?.isEnabled = isFromTrending != true

            // Recomputed from the final styleName, replacing the fallback icon set above.
            iconResId = getTechStyle(styleName).iconRes
            styleTemplate = getTechStyle(styleName).template as String

            lifecycleScope.launch {
                binding?.avatarImage?.setImageResource(getTechStyle(styleName).iconRes)
            }

            // Posted to the main queue, so it runs after onViewCreated returns and sets the hint
            // again at that point.
            CoroutineScope(Dispatchers.Main).launch {
                binding?.hintText?.text =
                    if (styleName == "tech_trend_festivals") getString(R.string.describe_festival) else styleLabel
            }
            setupPromptInput()
        }

        // The festival style gets its own prompt hint. Any other style shows styleLabel, which
        // keeps its default "None" when neither branch above set it.
        binding?.hintText?.text =
            if (styleName == "tech_trend_festivals") getString(R.string.describe_festival) else styleLabel
        binding?.avatarImage?.setImageResource(iconResId ?: 0)

        applyForegroundOverlay(75f, binding?.resultPanel?.contentContainer as View)

        binding?.resultPanel?.contentContainer?.isVisible = isEtc1Enabled()
        applyForegroundOverlay(40f, binding?.actionBar as View)

        binding?.resultPanel?.contentContainer?.setOnClickListener {
            TextToImageClickListener(this, 0).onClick(it)
        }

        // Text-to-image shows the generator title; festival and every other type clear the title
        // and show a type icon. navigateToPreview repeats this block.
        when (designType) {
            DesignType.TEXT_TO_IMG -> {
                binding?.adBanner?.titleView?.text = getString(R.string.text_to_image_generator)
            }

            DesignType.FESTIVAL -> {
                binding?.shareIcon?.isVisible = true
                binding?.adBanner?.titleView?.text = ""
                binding?.shareIcon?.setImageResource(R.drawable.ic_festival)
            }

            else -> {
                binding?.shareIcon?.isVisible = true
                binding?.adBanner?.titleView?.text = ""
                binding?.shareIcon?.setImageResource(R.drawable.ic_carnival)
            }
        }

        // Clears the loader and form state before leaving.
        binding?.adBanner?.toolbarView?.setNavigationOnClickListener {
            dismissResultPanelEarly()
            findNavController().popBackStack()
        }

        // Main Content Layout (for keyboard dismissal)
        binding?.layoutContent?.setOnClickListener {
            // Tapping outside the prompt hides the soft keyboard and drops focus; a missing
            // context simply skips the hide.
            val inputManager =
                attachedContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }

        binding?.chipSection?.filterGroup?.setSingleSelection(true)
        // Starting from chipNone resets ratioOption to Ratio1_1, replacing any ratio taken from
        // arguments earlier in this method. A missing chip gives -1, which maps to DefaultRatio.
        var checkedId = binding?.chipSection?.chipNone?.id ?: -1
        ratioOption = getRatioFromChipId(checkedId)

        // Read once per view, for the lock icons below.
        val isRatioLocked = isFeatureLocked("REWARDED_FEATURE_6")

        // Shows or hides the lock icons on the chip section according to the rewarded-feature
        // state read above.
        binding?.chipSection?.let {
            it.previewImage.isVisible = isRatioLocked
            it.thumbImage.isVisible = isRatioLocked
        }

        // 16:9 and 9:16 need the rewarded unlock (StyleChipCheckListener); a new form starts on 1:1.
        binding?.chipSection?.filterGroup?.setOnCheckedChangeListener(StyleChipCheckListener(Ref.IntRef().apply { element = checkedId }, this, true))
        // Only fresh entries run RatioSetupCollector; history entries get their chip from
        // loadHistoryRatio.
        if (!isFromHistory) lifecycleScope.launch { RatioSetupCollector(this@TextToImageFragment)() }

        // Preview (select style)
        binding?.previewLayout?.setOnClickListener {
            navigateToStyleSelection()
        }

        // Back Button
        binding?.headerLayout?.setOnClickListener {
            dismissResultPanelEarly()
            findNavController().popBackStack()
        }

        binding?.titleText?.setOnClickListener {
            navigateToStyleSelection()
        }

        // Next Button Logic
        binding?.actionBar?.setOnClickListener(TextToImageClickListener(this, 1))
        binding?.toolsRow?.setOnClickListener(TextToImageClickListener(this, 4))
    }

    /**
     * Opens the style list for the current design type. The picked style comes back through the
     * styles_back_key listener, which only the fresh-entry path registers.
     */
    private fun navigateToStyleSelection() {
        findNavController().navigate(
            R.id.selectStyleFragment,
            Bundle().apply {
                putString("style_name", styleName)
                putString("style_list_type", designType.name)
                putBoolean("from_inside", true)
            })
    }

    // Checks the chip matching the ratio saved in history
    private fun loadHistoryRatio(ratio: String?) {
        // Each known ratio string checks its chip, and null or any other text falls back to
        // chipNone. For example, "3:2" checks chipWarm, which getRatioFromChipId maps back to
        // Ratio3_2.
        when (ratio) {
            "1:1" -> binding?.chipSection?.chipNone?.isChecked = true
            "2:3" -> binding?.chipSection?.chipBold?.isChecked = true
            "3:2" -> binding?.chipSection?.chipWarm?.isChecked = true
            "4:5" -> binding?.chipSection?.chipCool?.isChecked = true
            "4:7" -> binding?.chipSection?.chipVivid?.isChecked = true
            "5:4" -> binding?.chipSection?.chipMuted?.isChecked = true
            "7:4" -> binding?.chipSection?.chipNoir?.isChecked = true
            "16:9" -> binding?.chipSection?.chipSoft?.isChecked = true
            "9:16" -> binding?.chipSection?.chipSepia?.isChecked = true
            else -> binding?.chipSection?.chipNone?.isChecked = true
        }
    }

    /**
     * Swaps any earlier textResult observer for one bound to this request, then starts generation;
     * null states are skipped.
     */
    fun generateTextToImage(request: ImageGenerationRequest) {
        // Each tap's observer replaces the previous one, so only this request reaches the preview.
        viewModel.textResult.removeObservers(viewLifecycleOwner)
        viewModel.textResult.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                GenerationStateHandler(this, request)(state)
            }
        }
        viewModel.generateTextToImage(request, "GEN_WITH_TEXT_GENERATE_NOW")
    }

    /**
     * Packs the typed prompt, style name, ratio label and request into ImageData and opens the
     * preview. It then restores the form, resets the ViewModel and stops the countdown.
     */
    private fun navigateToPreview(response: ImageGenerationResponse, request: ImageGenerationRequest) {
        val data = ImageData(
            response.img,
            binding?.inputField?.text.toString(),
            styleName,
            ratioOption?.label ?: "",
            request
        )
        Log.d("TAG", "navigateToPreview25423:  $data")
        val bundle = Bundle().apply {
            putParcelable("image_generation_data", data)
            putString("style_list_type", DesignType.TEXT_TO_IMG.name)
            putInt("styleGroupId", styleGroupId)
            putString("feature_name", featureName.toString())
        }

        // Check if the current destination is TextToImageFragment before navigating
        val navController = findNavController()
        val currentDestinationId = navController.currentDestination?.id

        // Navigates only while this fragment is the current destination, so a second call after
        // the first navigation does not open the preview again.
        if (currentDestinationId == R.id.textToImageFragment) {
            navController.navigate(R.id.previewImageFragment, bundle)
        }

        val toolbar = binding?.adBanner?.toolbarView
        if (toolbar != null) {
            // Without a context the method ends here, skipping the title refresh, form restore,
            // resetState and countdown removal below.
            val currentContext = attachedContext ?: return
            toolbar.navigationIcon = ContextCompat.getDrawable(currentContext, R.drawable.ic_history)
        }
        // Show feature name if needed
        when (designType) {
            DesignType.TEXT_TO_IMG -> {
                binding?.adBanner?.titleView?.text = getString(R.string.text_to_image_generator)
            }

            DesignType.FESTIVAL -> {
                binding?.shareIcon?.isVisible = true
                binding?.adBanner?.titleView?.text = ""
                binding?.shareIcon?.setImageResource(R.drawable.ic_festival)
            }

            else -> {
                binding?.shareIcon?.isVisible = true
                binding?.adBanner?.titleView?.text = ""
                binding?.shareIcon?.setImageResource(R.drawable.ic_carnival)
            }
        }

        // Hides the loader overlay and shows the form again before the ViewModel state is reset.
        binding?.resultPanel?.overlayView?.isVisible = false
        binding?.bodyScroll?.isVisible = true
        viewModel.resetState()

        binding?.resultPanel?.let { panel ->
            panel.animatedText.removeCallbacks(
                countdownRunnable
            )
        }
    }

    fun navigateToPreviewForImgToImg(response: ImageGenerationResponse?, request: ImageGenerationRequestByImg) {
        // A null response or image ends the method before resetState, so the loader state is left
        // as it is.
        val img = response?.img ?: return
        val data = ImgToImgData(
            img,
            styleLabel,
            styleName,
            ratioOption?.label ?: "",
            request
        )
        // Runs in the view's lifecycle scope, which is cancelled when the view is destroyed;
        // viewLifecycleOwner itself throws if no view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            val bundle = Bundle().apply {
                putParcelable("image_generation_data", data)
                putString("style_list_type", designType.name)
                putInt("styleGroupId", styleGroupId)
                putString("feature_name", featureName.toString())
            }
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.textToImageFragment) {
                navController.navigate(R.id.previewImageFragment, bundle)
            }
        }
        // Runs right after the navigation block is launched, using the same destination guard as
        // navigateToPreview.
        viewModel.resetState()
        binding?.resultPanel?.let { panel ->
            panel.animatedText.removeCallbacks(
                countdownRunnable
            )
        }
    }

    /**
     * Shows the rewarded-ad unlock prompt with the feature's current lock state; the callback
     * receives the label in both of its label arguments.
     */
    fun showRewardedPrompt(featureKey: String, featureLabel: String) {
        RewardedUtils(activity).showRewardedAndContinuePrompt(
            featureKey,
            getString(R.string.unlock_with_ad),
            R.drawable.ic_premium,
            isFeatureLocked(featureKey),
            TextToImageAccessCallback(this, featureLabel, featureLabel)
        )
    }

    override fun onAttach(context: Context) {
        if (attachedContext == null) {
            attachedContext = context
        }
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Clear the shared ViewModel data
        historyViewModel?.statusLiveData?.value = ""
        historyViewModel?.messageLiveData?.value = false
        super.onDestroy()
    }

    /**
     * The countdown runnable is removed while binding still exists, and binding is then nulled so
     * no view references outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.resultPanel?.let { panel ->
            panel.animatedText.removeCallbacks(
                countdownRunnable
            )
        }
        binding = null
    }

    /**
     * Maps a chip id to its ratio, so R.id.chipSoft gives Ratio16_9. Any id outside the nine
     * chips, such as -1 or 0, yields DefaultRatio.
     */
    fun getRatioFromChipId(chipId: Int): StyleConfig {
        return when (chipId) {
            R.id.chipNone -> Ratio1_1
            R.id.chipSoft -> Ratio16_9
            R.id.chipBold -> Ratio2_3
            R.id.chipWarm -> Ratio3_2
            R.id.chipCool -> Ratio4_5
            R.id.chipVivid -> Ratio4_7
            R.id.chipMuted -> Ratio5_4
            R.id.chipNoir -> Ratio7_4
            R.id.chipSepia -> Ratio9_16
            else -> DefaultRatio
        }
    }

    /**
     * Resets the counter to 0/500, installs the scroll touch handler and keeps the counter in step
     * with the text. It needs a bound view, since binding!! throws otherwise.
     */
    private fun setupPromptInput() {
        binding?.counterText?.text = "0/500"

        val inputField = binding!!.inputField
        inputField.setOnTouchListener(ScrollTouchListener(inputField))

        // Explicitly set OnClickListener to prevent interception
        binding?.inputField?.setOnClickListener {
            // No-op: ensures click events are consumed
        }

        binding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val rawLength = editable?.length ?: 0
                // The count is capped for display only and nothing here limits input, so 620 typed
                // characters show as 500/500.
                val charCount = rawLength.coerceAtMost(500)
                binding?.counterText?.text = String.format("%d/%d", charCount, 500)
            }
        })
    }

    /**
     * Public entry to loadHistoryRatio, also reached through the companion object.
     */
    fun checkRatioChip(ratio: String?) = loadHistoryRatio(ratio)

    // Back while the loader shows: the loader goes and the form comes back before leaving
    fun dismissResultPanelEarly() {
        // Both back routes in onViewCreated call this before popBackStack.
        binding?.resultPanel?.overlayView?.isVisible = false
        binding?.bodyScroll?.isVisible = true
        viewModel.resetState()
    }

    companion object {
        /**
         * Static forwarders to the instance methods; the response must be an
         * ImageGenerationResponse, or the cast throws ClassCastException.
         */
        fun navigateToPreview(fragment: TextToImageFragment, response: Any, request: ImageGenerationRequest) =
            fragment.navigateToPreview(response as ImageGenerationResponse, request)

        fun checkRatioChip(fragment: TextToImageFragment, ratio: String?) = fragment.checkRatioChip(ratio)
    }
}
