/*
 * Screen that gathers a text prompt and a style for AI image generation, prefilled either from a
 * saved history request or from the navigation arguments. onViewCreated looks each view up by id
 * and builds the binding by hand, then sets up the style preview and the click handlers, so every
 * later use of binding depends on it having run. The style fields are shared state: dropdown
 * listeners in this package write styleGroupId and styleName and call applyStyle, and
 * navigateToResult reads them to fill the result bundle. The loader countdown is kept in
 * countdownRunnable so that onDestroyView, navigateToResult and the error handler can cancel it.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import app.holder.StylesAdapter3
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationRequest
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.ImageGenerationResponse
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.ServerAPIViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StatusViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StylesViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ResultPanelBinding
import app.binding2.FragmentCreateAiBinding
import app.binding.ToolbarBinding
import androidx.core.content.ContextCompat
import runnables.CountdownRunnable
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class CreateAIFragment : Hilt_CreateAIFragment() {

    /**
     * Assigned only in onViewCreated; as a lateinit property, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCreateAiBinding
    /**
     * Group of the current style, read from the arguments (0 when absent) or set from
     * StylesModel.groupId by a dropdown listener, and passed on in the result bundle.
     */
    var styleGroupId: Int = 0
    var styleName: String = ""
    /**
     * Holds "TATTOO", "STICKER", "LOGO" or an empty string; it selects which style list
     * StyleItemsLoader collects and the style_list_type sent to the result screen.
     */
    var styleType: String = ""

    /**
     * Created by showStyleDropdown and dismissed by the selection listeners, so those listeners
     * must only run after a dropdown has been shown.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * Activity-scoped, so the style lists are shared with other fragments of the same activity,
     * while serverAPIViewModel is tied to this fragment.
     */
    val stylesViewModel: StylesViewModel by activityViewModels()
    private val serverAPIViewModel: ServerAPIViewModel by viewModels()

    var steps = 30
    var negativePrompt = ""

    /**
     * Fetched from the activity's ViewModelProvider in onViewCreated and null until then, hence
     * the safe calls in onDestroy.
     */
    var statusViewModel: StatusViewModel? = null

    /**
     * Filled by applyStyle and exposed through promptFormat and placeholderRes.
     */
    private var styleCode: String = ""
    private var styleImageRes: Int = R.drawable.ic_abstract_motion
    private var featureName: String? = null
    var countdownRunnable: CountdownRunnable? = null


    /**
     * The status view model is activity-scoped and outlives this fragment, so its negative prompt
     * text and flag are reset to empty and false when the fragment is destroyed.
     */
    override fun onDestroy() {
        statusViewModel?.statusLiveData?.value = ""
        statusViewModel?.messageLiveData?.value = false
        super.onDestroy()
    }

    /**
     * Removes a pending countdown tick before the views are torn down, so it cannot fire against a
     * destroyed layout.
     */
    override fun onDestroyView() {
        val resultPanelBinding = binding.closeButton
        val loaderAnimView = resultPanelBinding.animatedText
        val loaderStatusView = resultPanelBinding.footerView
        val progressBar = resultPanelBinding.closeButton
        countdownRunnable?.let { loaderAnimView.removeCallbacks(it) }
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Look up the layout's views; the first missing one aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each cast is to a nullable type, so a missing id gives null and reaches missingView,
        // whose Nothing return type keeps the local non-null; a view of another type throws
        // ClassCastException instead.
        val leftIcon = ViewBindings.findChildViewById<View>(view, R.id.btn_icon) as ImageButton?
            ?: missingView(R.id.btn_icon)
        val actionLayout = ViewBindings.findChildViewById<View>(view, R.id.btn_layout) as LinearLayoutCompat?
            ?: missingView(R.id.btn_layout)
        // These three lookups only check that the views exist; their results are not kept.
        ViewBindings.findChildViewById<View>(view, R.id.btn_text) as AppCompatTextView?
            ?: missingView(R.id.btn_text)
        ViewBindings.findChildViewById<View>(view, R.id.cl_input) as ConstraintLayout?
            ?: missingView(R.id.cl_input)
        ViewBindings.findChildViewById<View>(view, R.id.cl_prompt) as ConstraintLayout?
            ?: missingView(R.id.cl_prompt)
        val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.cl_style) as ConstraintLayout?
            ?: missingView(R.id.cl_style)
        val inputView = ViewBindings.findChildViewById<View>(view, R.id.et_prompt) as AppCompatEditText?
            ?: missingView(R.id.et_prompt)
        val iconView = ViewBindings.findChildViewById<View>(view, R.id.iv_arrow) as AppCompatImageView?
            ?: missingView(R.id.iv_arrow)
        val avatarView = ViewBindings.findChildViewById<View>(view, R.id.iv_style) as ShapeableImageView?
            ?: missingView(R.id.iv_style)
        val loaderView = ViewBindings.findChildViewById<View>(view, R.id.loader_view)
            ?: missingView(R.id.loader_view)
        val resultPanel = ResultPanelBinding.bind(loaderView)
        val scrollView = ViewBindings.findChildViewById<View>(view, R.id.nested_scroll) as NestedScrollView?
            ?: missingView(R.id.nested_scroll)
        val styleNameText = ViewBindings.findChildViewById<View>(view, R.id.style_name_text) as AppCompatTextView?
            ?: missingView(R.id.style_name_text)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val wordCountText = ViewBindings.findChildViewById<View>(view, R.id.tv_word_count) as AppCompatTextView?
            ?: missingView(R.id.tv_word_count)
        // Built by hand from the views above; the cast of the root throws if the layout root is
        // not a ConstraintLayout.
        binding = FragmentCreateAiBinding(
            view as ConstraintLayout, leftIcon, actionLayout, contentLayout, inputView, iconView, avatarView,
            resultPanel, scrollView, styleNameText, toolbarBinding, wordCountText
        )

        // Null when there are no arguments, which takes the non-history branch just as false does.
        val isFromHistory = arguments?.getBoolean("isFromHistory", false)

        statusViewModel = ViewModelProvider(requireActivity()).get(StatusViewModel::class.java)
        binding.footerText.text = "0/500"

        val editText = binding.inputView
        editText.setOnTouchListener(ScrollTouchListener(editText))
        binding.inputView.addTextChangedListener(CharCounterWatcher(this, 1))

        if (isFromHistory == true) {
            // --- Get data from arguments ---
            val designInfo = arguments?.getParcelable<ImageGenerationRequest>("textToImageRequestHistory")
            val designType = arguments?.getString("historyDesignType")
            styleGroupId = arguments?.getInt("styleGroupId") ?: 0
            featureName = arguments?.getString("historyStyleInfo")
            // Without a stored style name, onViewCreated returns here, so the advanced settings
            // listener, applyStyle and every click handler below are never set up.
            if (featureName == null) return

            styleName = featureName ?: return

            // The localized design label maps to an internal type, and the style is remembered per
            // type. A label matching none keeps an empty style type.
            val mappedStyleType = when (designType) {
                getString(R.string.tattoo) -> {
                    applicationPreferences.setTattooStyle(styleName)
                    "TATTOO"
                }

                getString(R.string.text_sticker) -> {
                    applicationPreferences.setStickerStyle(styleName)
                    "STICKER"
                }

                getString(R.string.text_logo) -> {
                    applicationPreferences.setLogoStyle(styleName)
                    "LOGO"
                }

                else -> "" // invalid
            }

            styleType = mappedStyleType

            // set prompt from design
            binding.inputView.setText(designInfo?.prompt)
            // A missing request leaves negativePrompt empty and steps at 30.
            negativePrompt = designInfo?.negative_prompt ?: ""
            steps = designInfo?.steps ?: 30

            // The request's negative prompt is also published to the activity-scoped status view
            // model.
            statusViewModel?.statusLiveData?.value = designInfo?.negative_prompt ?: ""

            // True only when the request used exactly 80 steps; 30 steps, or no request at all
            // (null compared with 80), gives false.
            val isLimitExceeded = designInfo?.steps == 80
            statusViewModel?.messageLiveData?.value = isLimitExceeded

        } else {
            // Get from arguments
            styleType = arguments?.getString("selectedType") ?: ""
            // A missing string gives an empty style; getInt returns 0 for a missing key, and the
            // ?: gives 0 when arguments is null.
            styleName = arguments?.getString("selectedStyleName") ?: ""
            styleGroupId = arguments?.getInt("styleGroupId") ?: 0

            // When coming from trending, the style is fixed: the picker is disabled and its arrow
            // hidden. Otherwise both are turned back on.
            if (arguments?.getBoolean("isFromTrending", false) == true) {
                binding.contentLayout.isEnabled = false
                binding.iconView.visibility = View.GONE
            } else {
                binding.contentLayout.isEnabled = true
                binding.iconView.visibility = View.VISIBLE
            }
        }

        Log.d("CreateAIFragment", "onViewCreatedsdd A14 : ")
        // When the advanced settings screen sets a result under this key, its negative prompt and
        // step count replace the current values.
        setFragmentResultListener("advanced_settings_back_key") { _, bundle ->
            negativePrompt = bundle.getString("negative_prompt").toString()
            steps = bundle.getInt("image_steps_key")
        }

        applyForegroundOverlay(40f, binding.actionLayout)


        // Shows the preview image and name for the style chosen by either branch above.
        applyStyle(styleName)

        applyForegroundOverlay(75f, binding.closeButton.contentContainer)

        // The result panel's contentContainer is shown only while isEtc1Enabled returns true.
        val visibility = if (isEtc1Enabled()) View.VISIBLE else View.GONE
        binding.closeButton.contentContainer.visibility = visibility

        binding.closeButton.contentContainer.setOnClickListener(CreateAiClickListener(this, 1))

        // ===== Style Selection =====
        binding.contentLayout.setOnClickListener(CreateAiClickListener(this, 0))

        binding.actionLayout.setOnClickListener(ViewActionClickListener(this, binding, 2))


        binding.leftIcon.setOnClickListener(CreateAiClickListener(this,2))

        // ===== Toolbar =====
        binding.rightIcon.toolbarView.setNavigationOnClickListener(CreateAiClickListener(this,3))
        binding.rightIcon.titleView.text = getString(R.string.create_with_ai)

    }

    /**
     * Resolves the name through ImageUtils.getTechStyle, keeps its code and image resource for
     * later reads, and shows the image and localized name; the cast throws if the style's code is
     * not a String.
     */
    fun applyStyle(styleName: String) {
        val style = ImageUtils.getTechStyle(styleName)

        styleCode = style.code as String
        styleImageRes = style.imageRes
        binding.avatarView.setImageResource(styleImageRes)
        binding.caption.text = getString(style.nameRes)
    }


    // The style's parts under the names the generate callback reads
    val styleKey: String get() = styleName
    val placeholderRes: Int get() = styleImageRes
    val promptFormat: String get() = styleCode
    var lastPrompt: String? = null

    // Starts the loader's per-second countdown
    fun startCountdown(statusView: View, progressView: View, secondsView: View) {
        // The first tick is posted one second later. The runnable is stored in countdownRunnable
        // so the cleanup paths can remove it, and a second call replaces that reference.
        secondsView.postDelayed(CountdownRunnable(this, statusView, progressView, secondsView, 3, false).also { countdownRunnable = it }, 1000)
    }

    /**
     * These are member extensions declared in the companion, so callers need the companion in
     * scope, as the with(CreateAIFragment) blocks in ImageGenerationCoroutine and StyleItemsLoader
     * provide.
     */
    companion object {
        internal fun CreateAIFragment.navigateToResult(
            response: ImageGenerationResponse,
            request: ImageGenerationRequest
        ) {
            // The result carries the image URL from the response, the prompt as currently typed,
            // the style name, a fixed 1:1 ratio and the request that produced it.
            val resultSessionData = ImageData(
                url = response.img,
                promptText = binding.inputView.text.toString(),
                styleName = styleName,
                ratioText = "1:1",
                imageGenerationRequest = request
            )

            val resultBundle = Bundle().apply {
                putParcelable("image_generation_data", resultSessionData)
                putString("feature_name", featureName)
                putInt("styleGroupId", styleGroupId)
                // The singular style type becomes the plural list name, so "LOGO" gives "LOGOS";
                // an empty or unknown type falls back to "TEXT_TO_IMG".
                when (styleType) {
                    "STICKER" -> putString("style_list_type", "STICKERS")
                    "LOGO" -> putString("style_list_type", "LOGOS")
                    "TATTOO" -> putString("style_list_type", "TATTOOS")
                    else -> putString("style_list_type", "TEXT_TO_IMG")
                }
            }

            NavHostFragment.findNavController(this).navigate(R.id.tool_result, resultBundle, navOptions)

            // After navigating, the form is put back: the back icon and title are reset, the
            // loader overlay is hidden, the input is shown and the countdown is removed. All of
            // this is skipped when the fragment has no context.
            val toolbarView = binding.rightIcon.toolbarView
            val context = context
            if (context != null) {
                toolbarView.apply {
                    setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_left_2))
                }
                binding.rightIcon.titleView.text = getString(R.string.create_with_ai)
                binding.closeButton.overlayView.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE

                val loaderAnimView = binding.closeButton.animatedText
                val loaderStatusView = binding.closeButton.footerView
                val progressBar = binding.closeButton.closeButton
                countdownRunnable?.let { loaderAnimView.removeCallbacks(it) }
            }
        }

        /**
         * Puts the styles in a list inside a popup as wide as anchorView and stores the popup in
         * popupWindow for the selection listeners to dismiss; each call replaces the earlier
         * reference.
         */
        internal fun CreateAIFragment.showStyleDropdown(
            anchorView: View,
            styles: List<StylesModel>, type: DesignType, onStyleSelected: (Int, String) -> Unit
        ) {
            println("CreateAIFragment.showDropdown45435354 <<<111")
            val context = anchorView.context

            // Dropdown list of the styles
            val recyclerView = RecyclerView(context)
            if (context != null) {
                recyclerView.apply {
                    background = ContextCompat.getDrawable(context, R.drawable.bg_rectangle_feature)
                    layoutManager = LinearLayoutManager(context)
                    // The adapter receives the selection callback and a lock check that forwards
                    // each feature name to isFeatureLocked.
                    adapter = StylesAdapter3(styles, type, context, onStyleSelected) { featureName ->
                        isFeatureLocked(
                            featureName
                        )
                    }
                }

                popupWindow = PopupWindow(
                    recyclerView,
                    anchorView.width,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    true
                ).apply {
                    setOnDismissListener(DropdownDismissListener())
                }

                // getLocationOnScreen fills [x, y] with the anchor's top-left corner, and
                // START|TOP gravity places the popup's top-left corner there, over the anchor.
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)

                popupWindow.showAtLocation(
                    anchorView, Gravity.START or Gravity.TOP, location[0], location[1]
                )
            }
        }
    }

}
