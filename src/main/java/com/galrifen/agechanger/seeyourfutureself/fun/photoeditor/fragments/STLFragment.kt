/*
 * Shows a two-column grid of logo, sticker or tattoo designs, chosen by the required selectedType
 * argument, and records the user's pick in applicationPreferences. onCreate validates the
 * argument. onViewCreated binds the views by hand, sets the title and designType, restores a saved
 * pick, wires the adapter callbacks, and then collects the matching StylesViewModel flow with a
 * ListFlowCollector. The adapter's pagerCallback keeps selectedName and selectedIndex current for
 * the two getters at the end. binding must be assigned before applySavedSelection runs, and
 * onDestroy clears the saved logo, sticker and tattoo picks.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import app.holder.StylesAdapter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StylesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.binding2.FragmentStlBinding
import app.binding.ToolbarBinding
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class STLFragment : Hilt_STLFragment() {
    /**
     * Scoped to the activity, so the style lists are shared with other fragments of that activity
     * that use activityViewModels.
     */
    private val stylesViewModel: StylesViewModel by activityViewModels()
    /**
     * Assigned only in onViewCreated once every required child view is found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentStlBinding
    @Inject
    lateinit var stylesAdapter: StylesAdapter
    /**
     * Set once in onCreate. LOGO, STICKER and TATTOO each select a title and a list; any other
     * value gets no title, a null designType and an empty list.
     */
    var selectedType: String? = null
    var designType: DesignType? = null

    /**
     * Name of the current pick, taken from saved preferences or from the adapter callback; it
     * stays empty until either one sets it.
     */
    var selectedName = ""
    /**
     * designId of the last pick from the adapter; it stays 0 when only a saved name was restored.
     */
    var selectedIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was given no bundle.
        val bundle = requireArguments()
        bundle.classLoader = StlFragmentArgs::class.java.classLoader
        // A missing key and a key present with a null value are rejected separately. For example,
        // selectedType=null passes this check but fails at the elvis below.
        if (!bundle.containsKey("selectedType")) {
            throw IllegalArgumentException("Required argument \"selectedType\" is missing and does not have an android:defaultValue")
        }
        val argument = bundle.getString("selectedType")
            ?: throw IllegalArgumentException("Argument \"selectedType\" is marked as non-null but was passed a null value.")
        val fromBundle: StlFragmentArgs = StlFragmentArgs(argument)
        this.selectedType = fromBundle.selectedType
        Log.d("TAG", "selectedType: start >>> ${this.selectedType}")
    }

    override fun onDestroy() {
        // Clears all three saved picks, whichever type this screen showed, before the base
        // onDestroy runs.
        applicationPreferences.setTattooDesign(null)
        applicationPreferences.setStickerDesign(null)
        applicationPreferences.setLogoDesign(null)
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Id of the view reported when a required child view is missing
        var missingId = R.id.logos
        val logos = ViewBindings.findChildViewById<View>(view, R.id.logos) as TextView?
        if (logos != null) {
            // missingId is moved forward just before each lookup. If recyclerView is absent, the
            // exception reports recyclerView rather than logos.
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbar != null) {
                    val toolbarBinding: ToolbarBinding =
                        ToolbarBinding.bind(toolbar)
                    missingId = R.id.hintText
                    val hintText = ViewBindings.findChildViewById<View>(view, R.id.hintText)
                    if (hintText != null) {
                        // The root is cast to ConstraintLayout, so a different root type throws
                        // ClassCastException instead of reaching the exception below.
                        binding = FragmentStlBinding(
                            view as ConstraintLayout,
                            logos,
                            recyclerView,
                            toolbarBinding,
                            hintText
                        )

                        logos.setOnClickListener(StlClickListener(this, 1))
                        (binding.toolbar.toolbarView as MaterialToolbar).setNavigationOnClickListener(
                            StlClickListener(this, 0)
                        )

                        val textView = binding.hintText as TextView
                        BaseFragment.applyForegroundOverlay(40f, textView)

                        val titleBinding = binding.toolbar
                        // Runs before the adapter callbacks are installed and loads the saved pick
                        // only for this type. An unknown type skips applySavedSelection, so the
                        // adapter's designType is not set here.
                        when (this.selectedType) {
                            "LOGO" -> {
                                (titleBinding.title as AppCompatTextView).text = getString(R.string.logo)
                                this.designType = DesignType.LOGOS
                                applySavedSelection(applicationPreferences.preferences.getString("design_type_logos", null))
                            }
                            "STICKER" -> {
                                (titleBinding.title as AppCompatTextView).text = getString(R.string.sticker)
                                this.designType = DesignType.STICKERS
                                applySavedSelection(applicationPreferences.preferences.getString("design_type_stickers", null))
                            }
                            "TATTOO" -> {
                                (titleBinding.title as AppCompatTextView).text = getString(R.string.tattoo)
                                this.designType = DesignType.TATTOOS
                                applySavedSelection(applicationPreferences.preferences.getString("design_type_tattoos", null))
                            }
                        }

                        // Each pick shows the hint and divider, stores the name and designId, and
                        // saves the name with the setter for the current type. An unknown
                        // selectedType saves nothing.
                        stylesAdapter.pagerCallback = { name, imageUrl, imgRefId, category, designId ->
                            this.selectedIndex = designId
                            Log.d("STLFragment", "updateStyleUI454 A14 : $name")
                            val hintView = binding.hintText as TextView
                            hintView.visibility = View.VISIBLE
                            binding.divider.visibility = View.VISIBLE
                            this.selectedName = name

                            if (selectedType == "LOGO") {
                                applicationPreferences.setLogoDesign(selectedName)
                            } else {
                                if (selectedType == "STICKER") {
                                    applicationPreferences.setStickerDesign(selectedName)
                                } else {
                                    if (selectedType == "TATTOO") {
                                        applicationPreferences.setTattooDesign(selectedName)
                                    }
                                }
                            }
                        }

                        // Lets the adapter ask this fragment's isFeatureLocked for each item's
                        // feature name.
                        stylesAdapter.unlockChecker = { featureName ->
                            isFeatureLocked(featureName)
                        }

                        val gridLayoutManager = GridLayoutManager(context, 2)
                        // Each row has two spans, and per-item span sizes come from
                        // GridSpanSizeLookup.
                        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(this, 1)
                        recyclerView.layoutManager = gridLayoutManager
                        recyclerView.adapter = this.stylesAdapter
                        // Tied to the view lifecycle, so collection stops when the view is
                        // destroyed and is launched afresh on the next onViewCreated.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val type = this@STLFragment.selectedType
                            Log.d("TAG", "selectedType: >>> $type >>> ${this@STLFragment.selectedType}")
                            // An unrecognised type gets flowOf(emptyList()), which emits one empty
                            // list and completes.
                            val flow = when (type) {
                                "LOGO" -> stylesViewModel.logos
                                "STICKER" -> stylesViewModel.stickers
                                "TATTOO" -> stylesViewModel.tattoos
                                else -> flowOf(emptyList())
                            }
                            // collect suspends for as long as the chosen flow keeps emitting,
                            // passing each list to ListFlowCollector along with this fragment.
                            flow.collect(
                                ListFlowCollector(
                                    this@STLFragment,
                                    1
                                )
                            )
                        }
                        // Success returns here; falling through means one of the four lookups
                        // returned null.
                        return
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form of the missing id.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    missingId
                )
            )
        )
    }

    /**
     * Always pushes designType to the adapter, even when no name was saved. A saved name becomes
     * selectedName and shows the hint and divider. null hides both and leaves the previous
     * selectedName unchanged.
     */
    fun applySavedSelection(savedName: String?) {
        val binding = this.binding
        this.stylesAdapter.designType = this.designType
        val hintText = binding.hintText as TextView
        val divider = binding.divider as View
        if (savedName != null) {
            this.selectedName = savedName
            hintText.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            return
        }
        hintText.visibility = View.GONE
        divider.visibility = View.GONE
    }

    // The names the next button reads the choice by: the style's tech name and group
    val selectedStyleName: String get() = selectedName
    /**
     * Returns the designId stored by the last adapter pick, not a value computed here; it is 0
     * until a pick is made.
     */
    val styleGroupId: Int get() = selectedIndex
}
