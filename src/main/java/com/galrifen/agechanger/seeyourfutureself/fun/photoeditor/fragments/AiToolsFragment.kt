/*
 * Shows four horizontal rows of design styles (cartoons, tattoos, stickers, logos), each filled
 * from a flow on an activity-scoped StylesViewModel, and turns a tap on a style into navigation.
 * Sticker, tattoo and logo taps pass the type, style name and group id as arguments to
 * styleFragment. Cartoon taps instead put the style and group id into the shared
 * PairLiveDataViewModel and open styleListFragment. onCreateView must create the binding before
 * onViewCreated wires the rows, and after each navigation showFullAd is called with a page
 * constant.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import app.holder.StylesAdapter2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StylesViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.MediaBinding
import engine.app.analytics.EngineAnalyticsConstant
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AiToolsFragment : Hilt_AiToolsFragment() {
    /**
     * Set in onCreateView and read afterwards only through safe calls, so while it is null the
     * view wiring is skipped rather than throwing.
     */
    var binding: MediaBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
     * this instance; the cartoon callback writes the chosen style into it.
     */
    var styleViewModel : PairLiveDataViewModel?=null
    /**
     * Each of the four injected adapters drives one row, and its callbacks and selectedType are
     * assigned in onViewCreated.
     */
    @Inject
    lateinit var stickerAdapter : StylesAdapter2
    @Inject
    lateinit var logoAdapter : StylesAdapter2
    @Inject
    lateinit var tattooAdapter : StylesAdapter2
    @Inject
    lateinit var cartoonAdapter : StylesAdapter2
    /**
     * Scoped to the host activity, so the style lists outlive this fragment's view across
     * navigation.
     */
    private val stylesViewModel by activityViewModels<StylesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the returned root is attached by the fragment framework.
        val inflated = MediaBinding.inflate(layoutInflater)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws if the fragment is not attached, which cannot happen during
        // onViewCreated.
        styleViewModel = ViewModelProvider(requireActivity())[PairLiveDataViewModel::class.java]
        binding?.toolbar?.titleView?.text = getString(R.string.ai_design)

        // Of the five callback values, only the first (style name) and the last (group id) are
        // used. selectedType is passed as a plain string, and isFromTrending is always false from
        // this screen.
        stickerAdapter.stylesCallback = {name,_,_,_,styleGroupId->
            val bundle = Bundle().apply {
                putString("selectedType", "STICKER")
                putString("selectedStyleName", name)
                putInt("styleGroupId",styleGroupId)
                putBoolean("isFromTrending", false)
            }
            findNavController().navigate(R.id.styleFragment, bundle)
            showFullAd(EngineAnalyticsConstant.STL_PAGE,"default")
        }
        // Answers the adapter's feature-name query with this fragment's isFeatureLocked result.
        stickerAdapter.styleCallback ={featureName -> isFeatureLocked(featureName)
        }
        stickerAdapter.selectedType = DesignType.STICKERS
        // Each row gets its own LinearLayoutManager, because a layout manager can belong to only
        // one RecyclerView.
        binding?.secondRv?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.secondRv?.adapter = stickerAdapter
        // collect suspends for as long as the flow is active, so each row needs its own launch. A
        // single coroutine would stay stuck on the first flow, and viewLifecycleOwner cancels
        // these when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            stylesViewModel.stickers.collect{
                (stickerAdapter).submitList(it)
            }
        }


        // Same steps as the sticker row, with "LOGO", shown in fourthRv.
        logoAdapter.stylesCallback = {name,_,_,_,styleGroupId->
            val bundle = Bundle().apply {
                putString("selectedType", "LOGO")
                putString("selectedStyleName", name)
                putInt("styleGroupId",styleGroupId)
                putBoolean("isFromTrending", false)
            }
            findNavController().navigate(R.id.styleFragment, bundle)
            showFullAd(EngineAnalyticsConstant.STL_PAGE,"default")
        }
        logoAdapter.styleCallback ={featureName -> isFeatureLocked(featureName)
        }
        logoAdapter.selectedType = DesignType.LOGOS
        binding?.fourthRv?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.fourthRv?.adapter = logoAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            stylesViewModel.logos.collect{
                (logoAdapter).submitList(it)
            }
        }



        // Same steps again, with "TATTOO", shown in thirdRv.
        tattooAdapter.stylesCallback = {name,_,_,_,styleGroupId->

            val bundle = Bundle().apply {
                putString("selectedType", "TATTOO")
                putString("selectedStyleName", name)
                putInt("styleGroupId",styleGroupId)
                putBoolean("isFromTrending", false)
            }
            findNavController().navigate(R.id.styleFragment, bundle)
            showFullAd(EngineAnalyticsConstant.STL_PAGE,"default")

        }
        tattooAdapter.styleCallback ={featureName -> isFeatureLocked(featureName)
        }
        tattooAdapter.selectedType = DesignType.TATTOOS
        binding?.thirdRv?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.thirdRv?.adapter = tattooAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            stylesViewModel.tattoos.collect{
                (tattooAdapter).submitList(it)
            }
        }


        // Cartoon styles open the style list instead of a single style
        cartoonAdapter.stylesCallback = {style,_,_,_,styleGroupId->
            styleViewModel?.pairLiveData?.value= Pair(style,styleGroupId)
            val bundle = Bundle().apply {
                // The chosen style travels through the shared view model, not the bundle. Setting
                // value, not postValue, stores the pair synchronously before navigate runs.
                putString("style_list_type", "CARTOON")
            }
            findNavController().navigate(R.id.styleListFragment,bundle)
            showFullAd(EngineAnalyticsConstant.STYLES_PAGE,"default")

        }
        cartoonAdapter.styleCallback ={featureName -> isFeatureLocked(featureName)
        }
        // The cartoon row goes in firstRv, and its taps log against STYLES_PAGE instead of
        // STL_PAGE.
        cartoonAdapter.selectedType = DesignType.CARTOON
        binding?.firstRv?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.firstRv?.adapter = cartoonAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            stylesViewModel.cartoons.collect{
                (cartoonAdapter).submitList(it)
            }
        }


        // navigateUp pops this destination off the navigation back stack.
        binding?.toolbar?.toolbar?.setNavigationOnClickListener{
            findNavController().navigateUp()
        }
    }

}
