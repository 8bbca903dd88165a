/*
 * Shows a two-column grid of styles for one design type and lets the user pick one before moving
 * on. onCreate reads the design type and an optional preselected style from the arguments, falling
 * back to a default for each type. onViewCreated wires the Next button and the adapter, and feeds
 * the adapter from a flow chosen by design type. The chosen style and its index live in fields and
 * are mirrored into an activity-scoped PairLiveDataViewModel, whose observer writes them back and
 * refreshes the toolbar, icon and button. On Next, the style is either returned to the caller as a
 * fragment result or passed on by navigating to the compare screen.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import app.holder.StylesAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import app.backpress.BackPressCallback
import com.google.android.material.appbar.MaterialToolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityLanguageBinding
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StylesViewModel
import dagger.hilt.android.AndroidEntryPoint
import engine.app.analytics.logGAEvents
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StylesFragment : Hilt_StylesFragment(), View.OnClickListener {

    /**
     * Keeps the first context seen, because later onAttach calls leave it unchanged.
     */
    var attachedContext: Context? = null
    private val stylesViewModel: StylesViewModel by activityViewModels()
    private var binding: ActivityLanguageBinding? = null
    private var selectedStyle: String? = null
    /**
     * Frame index reported by the adapter with the chosen style; it stays 0 until a pick arrives.
     */
    private var selectedStyleIndex: Int = 0

    @Inject
    lateinit var stylesAdapter: StylesAdapter

    /**
     * Taken from the activity's ViewModelStore, so the selected pair outlives this fragment's view
     * and is shared with any other fragment of the activity that asks for the same class.
     */
    private var styleSelectionViewModel: PairLiveDataViewModel? = null

    override fun onAttach(context: Context) {
        if (this.attachedContext == null) {
            this.attachedContext = context
        }
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelStoreOwner: ViewModelStoreOwner = requireActivity()
        styleSelectionViewModel =
            ViewModelProvider(viewModelStoreOwner).get(PairLiveDataViewModel::class.java)

        // Read the design type and the preselected style from the arguments
        arguments?.let { bundle ->
            val designTypeString = bundle.getString("style_list_type")

            // valueOf throws if the string is not the exact name of a DesignType constant.
            designTypeString?.let { it ->
                designType = DesignType.valueOf(it)
                val style_name: String? = arguments?.getString("style_name")

                // With no style_name argument the default depends on the type, e.g. IMAGE_TO_IMAGE
                // gives "tech_aged" and CARTOON falls to the else branch, giving "None".
                if (style_name == null) {
                    selectedStyle = when (designType) {
                        DesignType.AGE_CHANGER -> {
                            "None"

                        }

                        DesignType.IMAGE_TO_IMAGE -> {
                            "tech_aged"
                        }

                        DesignType.TEXT_TO_IMG -> {
                            "tech_cartoon_none"

                        }

                        else -> "None"
                    }
                } else {
                    selectedStyle = style_name

                }

            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.nextButton -> {
                logGAEvents("STYLES_SELECT")
                // Null when there are no arguments and false when the key is absent, so both cases
                // take the forward-navigation branch.
                val frombe = arguments?.getBoolean("from_inside")
                Log.d("fromInside", frombe.toString())

                if (frombe == true) {
                    // Opened from inside: hand the chosen style back to the caller
                    val navigateBackSelectedStyle = selectedStyle ?: return
                    Log.d("navigateBackSelectedStyle", navigateBackSelectedStyle)
                    val args = Bundle()
                    args.putString(
                        "selectedStyle",
                        selectedStyle
                    )
                    // The caller reads the style under "selectedStyle" from the "styles_back_key"
                    // result after this screen is popped.
                    setFragmentResult("styles_back_key", args)
                    findNavController().popBackStack()
                } else {
                    // Otherwise go on to the next screen with the chosen style
                    val selectedStyle = selectedStyle ?: return
                    Log.d("selectedStyle", selectedStyle)

                    // The pair is stored before navigating, so the next screen can read it from
                    // the shared view model.
                    styleSelectionViewModel?.setPair(
                        Pair(selectedStyle, selectedStyleIndex)
                    )
                    val style_list_type = designType
                    val args = Bundle()
                    // The type is passed by name, the same form onCreate reads back with valueOf.
                    args.putString("style_list_type", style_list_type.toString())

                    findNavController().navigate(
                        R.id.action_start_to_compare, args
                    )
                    showFullAd("Agechanger", "clicknext_btn")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ActivityLanguageBinding.bind(view)

        binding?.nextButton?.setOnClickListener(this)
        // Bound to viewLifecycleOwner, so it stops at onDestroyView; LiveData redelivers the
        // latest pair when the view starts, restoring an earlier choice.
        styleSelectionViewModel?.pairLiveData?.observe(viewLifecycleOwner, Observer {
            selectedStyle = it.first
            selectedStyleIndex = it.second
            // Only TEXT_TO_IMG shows Next here, but the adapter block below shows it again for any
            // style other than "None".
            when (designType) {
                DesignType.TEXT_TO_IMG -> {
                    binding?.nextButton?.visibility = View.VISIBLE
                }
                else -> {
                    binding?.nextButton?.visibility = View.GONE
                }
            }
            val toolbar = binding?.toolbarBinding?.titleView as TextView?
            if (designType == DesignType.AGE_CHANGER) {
                toolbar?.text = ""
                binding?.iconView?.let { icon -> icon.visibility = View.VISIBLE }
            } else {
                toolbar?.text = getString(R.string.style)
                binding?.iconView?.let { icon -> icon.visibility = View.GONE }
            }
            (binding?.toolbarBinding?.toolbarView as MaterialToolbar?)?.setNavigationOnClickListener(
                NavigationClickListener(this@StylesFragment, 1)
            )


            // Pass the design type and the current style to the adapter
            stylesAdapter.apply {
                // Every pair update pushes the current design type and style into the adapter.
                this.designType = this@StylesFragment.designType
                this@StylesFragment.selectedStyle?.let { style ->
                    this.selectedTechName = style
                    if (style != "None") {
                        binding?.nextButton?.visibility = View.VISIBLE
                    }
                }
            }


        })
        // Pass the design type and the current style to the adapter
        stylesAdapter.designType = designType
        // The adapter setup, the grid and the flow collection below run only if a style was set in
        // onCreate, which happens only when the arguments hold style_list_type.
        selectedStyle?.let { style ->
            stylesAdapter.selectedTechName = style
            if (style != "None") {
                binding?.nextButton?.visibility = View.VISIBLE
            }
            stylesAdapter.apply {
                // A pick in the adapter updates the fields and pushes the pair into the view
                // model, which then fires the observer above.
                pagerCallback = { techName, _, _, _, frameIndex ->
                    binding?.nextButton?.visibility = View.VISIBLE
                    this@StylesFragment.selectedStyle = techName
                    this@StylesFragment.selectedStyleIndex = frameIndex
                    styleSelectionViewModel?.setPair(Pair(techName, frameIndex))
                }
                // Returns the isFeatureLocked result unchanged; for AGE_CHANGER it also relabels
                // Next as Unlock or Next to match.
                unlockChecker = {
                    val v = isFeatureLocked(it)
                    if (this@StylesFragment.designType == DesignType.AGE_CHANGER)
                        binding?.nextButton?.text = if (v) getString(R.string.unlock) else getString(R.string.next)
                    v
                }
            }
            // Two styles per row
            val layoutManager = GridLayoutManager(context, 2)
            // Inside let, this is the fragment, not the adapter.
            layoutManager.spanSizeLookup = GridSpanSizeLookup(this, 2)
            binding?.recyclerView?.layoutManager = layoutManager

            binding?.recyclerView?.adapter = stylesAdapter
            // Collection is tied to the view's lifecycle and is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // CARTOON reads cartoons, and AGE_CHANGER or any unlisted type reads ageChanger.
                val selectedFlow = when (designType) {
                    DesignType.IMAGE_TO_IMAGE -> stylesViewModel.imgToImg
                    DesignType.TEXT_TO_IMG -> stylesViewModel.images
                    DesignType.CARTOON -> stylesViewModel.cartoons
                    else -> stylesViewModel.ageChanger
                }

                Log.d("selectedFlow", selectedFlow.toString())


                // Hand every emitted style list on to the fragment
                selectedFlow.collect(ListFlowCollector(this@StylesFragment, 2))
            }
        }

        val backCallback = BackPressCallback(false, 9)
        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All later view access goes through binding?., so callbacks that arrive after this point
        // do nothing. The adapter outlives the view, so it is detached from the old list first.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    /**
     * Set only in onCreate when style_list_type is present, and read unguarded in onViewCreated,
     * so that argument must be supplied before the view is created.
     */
    lateinit var designType: DesignType
}
