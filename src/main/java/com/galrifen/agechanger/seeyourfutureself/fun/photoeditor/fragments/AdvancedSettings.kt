/*
 * Runs a settings screen that builds its view binding by hand from the inflated layout and shares
 * a StatusViewModel with its host activity. It keeps two icon-and-text slots and a collapsible
 * bottom section in step with that state. The view model's text LiveData fills the input field,
 * and its Boolean LiveData picks which of two icon/text sets sits in the primary slot.
 * applyToggleOn and applyToggleOff each flip the section open or closed and fix the slot order,
 * and the wrapper members at the end expose this to the click listeners. A keyboard-visibility
 * layout listener on the activity's content root drives the divider and is removed in
 * onDestroyView, where binding is also cleared.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import app.backpress.BackPressCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.binding.ToolbarBinding
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StatusViewModel
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FragmentAdvancedSettingsBinding
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class AdvancedSettings : Hilt_AdvancedSettings() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so every later access goes through
     * binding?. or an early return.
     */
    var binding: FragmentAdvancedSettingsBinding? = null

    var settingsViewModel: StatusViewModel? = null

    /**
     * Flips on every applyToggleOn/applyToggleOff call; true means the bottom section is showing
     * with the grey tint, and false means it is hidden and the clear button shows.
     */
    var isToggled = false
    /**
     * Records which icon/text order is on screen; written both by the messageLiveData observer and
     * by the two apply functions.
     */
    var isOptionOn = false
    /**
     * Only the first attached context is kept; a later onAttach does not replace it.
     */
    var appContext: Context? = null
    private var keyboardRoot: View? = null
    private var keyboardLayoutListener: KeyboardVisibilityListener? = null
    override fun onAttach(context: Context) {
        if (appContext == null) {
            appContext = context
        }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The listener must come off the same root it was added to, because that root outlives
        // this view and would keep calling into the fragment.
        keyboardLayoutListener?.let { keyboardRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardRoot = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up every view of the layout, failing on the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to the expected widget type and stops at the first missing id; the
        // unassigned lookups below only prove that those views exist.
        val headerView = ViewBindings.findChildViewById<View>(view, 2131362111) as AppCompatTextView? ?: missingView(2131362111)
        ViewBindings.findChildViewById<View>(view, 2131362159) as ConstraintLayout? ?: missingView(2131362159)
        val topLayout = ViewBindings.findChildViewById<View>(view, 2131362168) as ConstraintLayout? ?: missingView(2131362168)
        val photoView = ViewBindings.findChildViewById<View>(view, 2131362171) as ConstraintLayout? ?: missingView(2131362171)
        val bottomLayout = ViewBindings.findChildViewById<View>(view, 2131362177) as ConstraintLayout? ?: missingView(2131362177)
        val inputField = ViewBindings.findChildViewById<View>(view, 2131362307) as AppCompatEditText? ?: missingView(2131362307)
        val clearButton = ViewBindings.findChildViewById<View>(view, 2131362430) as AppCompatImageView? ?: missingView(2131362430)
        val rewardBadge = ViewBindings.findChildViewById<View>(view, 2131362436) as AppCompatImageView? ?: missingView(2131362436)
        val primaryIcon = ViewBindings.findChildViewById<View>(view, 2131362462) as ShapeableImageView? ?: missingView(2131362462)
        val secondaryIcon = ViewBindings.findChildViewById<View>(view, 2131362471) as ShapeableImageView? ?: missingView(2131362471)
        ViewBindings.findChildViewById<View>(view, 2131362748) as NestedScrollView? ?: missingView(2131362748)
        ViewBindings.findChildViewById<View>(view, 2131363054) as AppCompatTextView? ?: missingView(2131363054)
        ViewBindings.findChildViewById<View>(view, 2131363059) as AppCompatTextView? ?: missingView(2131363059)
        val infoLayout = ViewBindings.findChildViewById<View>(view, 2131363070) as AppCompatTextView? ?: missingView(2131363070)
        val actionLayout = ViewBindings.findChildViewById<View>(view, 2131363071) as AppCompatTextView? ?: missingView(2131363071)
        val titleText = ViewBindings.findChildViewById<View>(view, 2131363075) as AppCompatTextView? ?: missingView(2131363075)
        val descriptionText = ViewBindings.findChildViewById<View>(view, 2131363078) as AppCompatTextView? ?: missingView(2131363078)
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363109) ?: missingView(2131363109)
        val toolbar = ToolbarBinding.bind(toolbarView)
        val divider = ViewBindings.findChildViewById<View>(view, 2131363234) ?: missingView(2131363234)
        val counterText = ViewBindings.findChildViewById<View>(view, 2131363252) as AppCompatTextView? ?: missingView(2131363252)

        // The constructor takes the views by position, so this order must match its parameter
        // list; the root cast throws if the layout root is not a ConstraintLayout.
        val bindingL = FragmentAdvancedSettingsBinding(
            view as ConstraintLayout, headerView, topLayout, photoView, bottomLayout, inputField,
            clearButton, rewardBadge, primaryIcon, secondaryIcon, infoLayout, actionLayout,
            titleText, descriptionText, toolbar, divider, counterText
        )
        binding = bindingL


        // Scoped to the activity, so fragments of the same activity share this instance and its
        // LiveData values.
        settingsViewModel = ViewModelProvider(requireActivity())[StatusViewModel::class.java]

        bindingL.toolbar.titleView.text = getString(2132017202)
        bindingL.toolbar.toolbarView.setNavigationOnClickListener(AdvancedSettingsClickListener(this, 1))


        bindingL.photoView.setOnClickListener(AdvancedSettingsClickListener(this, 2))


        // Bound to the view lifecycle, so updates stop once the view is destroyed; each value
        // replaces the whole text, and setText also fires the text watchers attached below.
        settingsViewModel?.statusLiveData?.observe(viewLifecycleOwner) { value ->
            binding?.inputField?.setText(value)
        }

        bindingL.counterText.text = "0/500"

        bindingL.inputField.setOnTouchListener(
            ScrollTouchListener(
                bindingL.inputField
            )
        )
        bindingL.inputField.onFocusChangeListener =
            AdvancedSettingsFocusListener(this)


        bindingL.inputField.addTextChangedListener(CharCounterWatcher(this, 0))
        // The badge shows only while isFeatureLocked reports this key as locked; otherwise it
        // takes no layout space.
        bindingL.rewardBadge.setVisibility(if (isFeatureLocked("REWARDED_FEATURE_7")) View.VISIBLE else View.GONE)

        val clrClick = ViewActionClickListener(this, bindingL, 1)
        bindingL.photoView.setOnClickListener(clrClick)
        val infoClick = AdvancedSettingsClickListener(this, 3)
        bindingL.bottomLayout.setOnClickListener(infoClick)

        // The true branch sets the same slots as applyToggleOn and the false branch the same as
        // applyToggleOff, but neither touches isToggled or the section's visibility.
        settingsViewModel?.messageLiveData?.observe(viewLifecycleOwner) { value: Boolean ->
            Log.d("AdvancedSettings", "onViewCreated5346 A14 : $value")
            isOptionOn = value

            if (value) {
                binding?.primaryIcon?.setImageResource(2131755020)
                binding?.titleText?.text = getString(2132017819)
                binding?.infoLayout?.text = getString(2132017891)

                binding?.secondaryIcon?.setImageResource(2131755013)
                binding?.descriptionText?.text = getString(2132017501)
                binding?.actionLayout?.text = getString(2132017502)
            } else {
                binding?.primaryIcon?.setImageResource(2131755013)
                binding?.titleText?.text = getString(2132017501)
                binding?.infoLayout?.text = getString(2132017502)

                binding?.secondaryIcon?.setImageResource(2131755020)
                binding?.descriptionText?.text = getString(2132017819)
                binding?.actionLayout?.text = getString(2132017891)
            }
        }

        // Registered against the view lifecycle, so the dispatcher drops this callback when the
        // view is destroyed.
        val callback = BackPressCallback(false, 3)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        val actionClkKeepObt = AdvancedSettingsClickListener(this, 0)
        bindingL.headerView.setOnClickListener(actionClkKeepObt)

        val keyboardVisibilityListener: (Boolean) -> Unit =
            { isVisible -> binding?.divider?.visibility = if (isVisible) View.VISIBLE else View.GONE }
        // The height is read now and may be 0 if the content view has not been laid out yet; it
        // goes to the listener inside a mutable Ref.ObjectRef.
        val rootView = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
        val screenHeight = rootView?.height

        // Without an activity window the method returns here, before anything is registered, so
        // keyboardRoot stays null and onDestroyView has nothing to remove.
        val layoutListener = KeyboardVisibilityListener(
            rootView ?: return,
            Ref.ObjectRef<Int?>().apply { element = screenHeight },
            keyboardVisibilityListener
        )
        keyboardRoot = rootView
        keyboardLayoutListener = layoutListener
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Opens or closes the section by the current isToggled value, then always puts the first
     * icon/text set in the primary slot. Example: isToggled false shows bottomLayout, hides the
     * clear button, tints topLayout grey and sets isToggled true; the next call sets the photo
     * background, shows the clear button, hides bottomLayout, clears the tint and sets isToggled
     * false.
     */
    fun applyToggleOn() {
        val binding = binding ?: return

        val topLayout: ConstraintLayout = binding.topLayout
        val bottomLayout: ConstraintLayout = binding.bottomLayout

        val isPhotoSelected =
            isToggled

        if (isPhotoSelected) {
            val photoView: ConstraintLayout? = binding.photoView
            if (photoView != null) {
                // With no context the call returns before any view or flag changes, so isToggled
                // stays as it was.
                val context = context ?: return
                photoView.background = ContextCompat.getDrawable(
                    context,
                    2131231233
                )
            }
            binding.clearButton.visibility = View.VISIBLE
            bottomLayout.visibility = View.GONE

            topLayout.backgroundTintList = null

            isToggled = false
        } else {
            binding.clearButton.visibility = View.GONE
            bottomLayout.visibility = View.VISIBLE
            topLayout.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#DCDCDC"))

            isToggled = true
        }



        // This order matches the true branch of the messageLiveData observer.
        binding.primaryIcon.setImageResource(2131755020)
        binding.titleText.text = getString(2132017819)
        binding.infoLayout.text = getString(2132017891)
        binding.secondaryIcon.setImageResource(2131755013)
        binding.descriptionText.text = getString(2132017501)
        binding.actionLayout.text = getString(2132017502)

        isOptionOn = true
    }

    /**
     * Flips the section exactly as applyToggleOn does; it differs only in putting the second
     * icon/text set first and leaving isOptionOn false.
     */
    fun applyToggleOff() {
        val binding = binding ?: return

        val topLayout: ConstraintLayout = binding.topLayout
        val bottomLayout: ConstraintLayout = binding.bottomLayout

        val isPhotoSelected =
            isToggled

        if (isPhotoSelected) {
            val photoView: ConstraintLayout? = binding.photoView
            if (photoView != null) {
                val context = context ?: return
                photoView.background = ContextCompat.getDrawable(
                    context,
                    2131231233
                )
            }
            binding.clearButton.visibility = View.VISIBLE
            bottomLayout.visibility = View.GONE

            topLayout.backgroundTintList = null

            isToggled = false
        } else {
            binding.clearButton.visibility = View.GONE
            bottomLayout.visibility = View.VISIBLE
            topLayout.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#DCDCDC"))

            isToggled = true
        }



        binding.primaryIcon.setImageResource(2131755013)
        binding.titleText.text = getString(2132017501)
        binding.infoLayout.text = getString(2132017502)
        binding.secondaryIcon.setImageResource(2131755020)
        binding.descriptionText.text = getString(2132017819)
        binding.actionLayout.text = getString(2132017891)
        isOptionOn = false

    }

    // The quality card's state under the names its listeners use: HD chosen, card open
    val isHighQuality: Boolean get() = isOptionOn
    /**
     * Reads the same flag as isHighQuality, so the two are always equal.
     */
    val hasChanges: Boolean get() = isOptionOn
    /**
     * Delegates to the property reference, so reads and writes go straight to isToggled.
     */
    var toggleActive: Boolean by this::isToggled

    // Closing the open card keeps the chosen quality; choosing the other one closes it too
    fun saveChanges() = applyToggleOn()

    fun collapseSettings() = applyToggleOff()

    /**
     * Example: with isOptionOn true this runs applyToggleOff, which swaps the slots and clears the
     * flag; either branch also flips isToggled.
     */
    fun toggleQuality() = if (isOptionOn) applyToggleOff() else applyToggleOn()
}
