/*
 * Builds the main screen and routes taps on it. onCreateView inflates the layout by hand and
 * gathers the required views into a MainBinding. onViewCreated then sets up click listeners, a
 * back handler and several lambdas on the injected TrendingAdapter. Each lambda turns a tap into
 * an analytics event, often a selection pair in the activity-scoped PairLiveDataViewModel, a
 * navigation with a Bundle of arguments, and a full-screen ad. Trending lists from StylesViewModel
 * are collected on the view lifecycle by ListFlowCollector, which is built with this fragment.
 * generateDisplayList inserts ad placeholder rows into a trend list, and updateTrendingAdapter
 * submits trendingItems; the binding is nulled in onDestroyView, so every view access goes through
 * binding?.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.MainBinding
import app.holder.TrendingAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoRequestViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.ViewType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.StylesViewModel
import dagger.hilt.android.AndroidEntryPoint
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.exitapp.ExitAdsType2Activity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    /**
     * Holds the views gathered in onCreateView. It is nullable because onDestroyView clears it, so
     * code that runs after the view is gone finds null rather than stale views.
     */
    var binding: MainBinding? = null

    /**
     * Supplied by Hilt through the generated Hilt_MainFragment base. Its callback properties are
     * reassigned on each onViewCreated, so a recreated view replaces the earlier lambdas instead
     * of adding to them.
     */
    @Inject
    lateinit var trendingAdapter: TrendingAdapter
    /**
     * Scoped to the host activity, so the trending flow is shared with the activity's other
     * fragments and survives this fragment's view being rebuilt.
     */
    private val stylesViewModel: StylesViewModel by activityViewModels()

    /**
     * Set from the activity's ViewModelProvider in onViewCreated and null until then, which is why
     * every setPair call uses ?.; the instance is the same one the activity's other fragments
     * obtain.
     */
    private var selectionViewModel: PairLiveDataViewModel? = null
    /**
     * Internal so that code given this fragment, such as ListFlowCollector, can assign it before
     * updateTrendingAdapter submits it.
     */
    internal var trendingItems: List<TrendsModel>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned view itself.
        val root = layoutInflater.inflate(2131558569, null, false)
        // Every required child is looked up in turn; the id being looked up is reported when one is missing.
        var missingId = 2131362245
        // The do/while(false) body runs once and exists only so that break@lookup can jump to the
        // throw; reaching return means every lookup found its view.
        lookup@ do {
            val animatedCard = ViewBindings.findChildViewById<View>(root, missingId) as CardView? ?: break@lookup
            missingId = 2131362246
            val actionCard = ViewBindings.findChildViewById<View>(root, missingId) as CardView? ?: break@lookup
            missingId = 2131362361
            // The result is discarded and never passed to MainBinding, yet a missing view here
            // still aborts creation; the same holds for the other unassigned lookups below.
            ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: break@lookup
            missingId = 2131362393
            val extraButton = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: break@lookup
            missingId = 2131362413
            val recentButton = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: break@lookup
            missingId = 2131362431
            ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: break@lookup
            missingId = 2131362580
            ViewBindings.findChildViewById<View>(root, missingId) as LinearLayout? ?: break@lookup
            missingId = 2131362872
            val recyclerView = ViewBindings.findChildViewById<View>(root, missingId) as RecyclerView? ?: break@lookup
            missingId = 2131362896
            val cardsLayout = ViewBindings.findChildViewById<View>(root, missingId) as RelativeLayout? ?: break@lookup
            missingId = 2131363022
            ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: break@lookup
            missingId = 2131363094
            ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: break@lookup
            missingId = 2131363109
            val toolbar = ViewBindings.findChildViewById<View>(root, missingId) as MaterialToolbar? ?: break@lookup
            // The root must be a ConstraintLayout; any other type throws ClassCastException here
            // rather than the NullPointerException below.
            val layout = root as ConstraintLayout
            // Eight views are passed in constructor order; the TextViews, the unassigned ImageView
            // and the LinearLayout checked above are not kept.
            binding = MainBinding(
                layout,
                animatedCard,
                actionCard,
                extraButton,
                recentButton,
                recyclerView,
                cardsLayout,
                toolbar
            )
            return layout
        } while (false)
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException itself if the id is unknown.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility follows isEtc1Enabled each time the view is created. GONE also removes the
        // button from the layout, not just from sight.
        binding?.extraButton?.visibility = if (isEtc1Enabled()) View.VISIBLE else View.GONE

        val imageViewModel = ViewModelProvider(requireActivity())[ImagesInfoRequestViewModel::class.java]
        // Activity scope: the pairs set below stay readable after this fragment navigates away.
        selectionViewModel = ViewModelProvider(requireActivity())[PairLiveDataViewModel::class.java]


        // Back on the main screen shows the exit sheet.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }

            private fun onBack() {
                // Each back press starts a new exit activity with the exit page type extra; this
                // fragment neither pops itself nor finishes the activity here.
                startActivity(Intent(requireContext(), ExitAdsType2Activity::class.java).putExtra(EngineAnalyticsConstant.ExitPageType, "exit_type_2"))
            }
        }


        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view, instead of piling up.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // Reads false when the key has never been written, so the plain recent icon is the
        // default.
        if (applicationPreferences.sharedPreferences.getBoolean("isNewSaveTrue", false)) {
            binding?.recentButton?.setImageResource(R.drawable.iv_main_recent_to_blue)
        } else {
            binding?.recentButton?.setImageResource(R.drawable.iv_main_recent_to)
        }

        binding?.apply {
            // Each listener gets this fragment and a distinct index: 0 for the toolbar navigation,
            // 1 for the extra button and 2 for the recent button; 3 and 4 are used for the cards
            // further down.
            toolbar.setNavigationOnClickListener(MainClickListener(this@MainFragment, 0))
            this.extraButton.setOnClickListener(MainClickListener(this@MainFragment, 1))
            this.recentButton.setOnClickListener(MainClickListener(this@MainFragment, 2))
        }

        // Runs for each tapped trending item. The slider is unpaused and a Dashboard/trending ad
        // is requested before the design type picks a target. FESTIVAL and AGE_CHANGER do nothing
        // beyond those two steps.
        trendingAdapter.trendCallback = { item, type, position ->
            trendingAdapter.sliderPaused = false
            showFullAd("Dashboard", "trending")
            when (type) {
                DesignType.FESTIVAL -> {}
                DesignType.TEXT_TO_IMG -> {
                    logGAEvents("MAIN_TREND_TXT_IMG")
                    // The tapped style name and its list position are stored before navigating,
                    // and the same name also goes into the bundle as styleName.
                    selectionViewModel?.setPair(Pair(item, (position)))
                    val args = Bundle().apply {
                        putString("styleName", item)
                        putBoolean("isFromTrending", true)
                        putString("style_list_type", DesignType.TEXT_TO_IMG.name)
                    }
                    findNavController().navigate(
                        R.id.sty_tex_img, args, navOptions
                    )
                }

                DesignType.IMAGE_TO_IMAGE -> {
                    logGAEvents("MAIN_TREND_IMG_IMG")
                    selectionViewModel?.setPair(Pair(item, (position)))

                    // Unlike text-to-image, the style name travels only through the selection
                    // pair, not in the bundle.
                    val a = Bundle().apply {
                        putString("style_list_type", DesignType.IMAGE_TO_IMAGE.name)
                        putBoolean("isFromTrending", true)
                    }


                    val existingDest =
                        findNavController().currentDestination
                    // Navigates only while HomeFragment is the current destination. A repeated tap
                    // after the first navigation has already moved away is dropped instead of
                    // making navigate throw for a destination it cannot reach.
                    if (existingDest != null && existingDest.id == R.id.HomeFragment) {
                        findNavController().navigate(
                            2131361882,
                            a,
                            null
                        )
                    }
                }

                DesignType.STICKERS -> {
                    logGAEvents("MAIN_TREND_STICKER")
                    val a = Bundle().apply {
                        putString("selectedType", "STICKER")
                        putString("selectedStyleName", item)
                        putString("style_list_type", "STICKERS")
                        putBoolean("isFromTrending", true)
                        // For stickers, tattoos and logos, the position goes into the bundle as
                        // styleGroupId, and no selection pair is written.
                        putInt("styleGroupId", position)
                    }

                    findNavController().navigate(
                        2131361883,
                        a,
                        null
                    )
                }


                DesignType.CARTOON -> {
                    logGAEvents("MAIN_TREND_CARTOON")
                    selectionViewModel?.setPair(Pair(item, (position)))

                    val a = Bundle().apply {
                        putString("style_list_type", DesignType.CARTOON.name)
                        putBoolean("isFromTrending", true)
                    }


                    val existingDest =
                        findNavController().currentDestination
                    // Same HomeFragment guard as the image-to-image branch, with the same
                    // destination and CARTOON as the list type.
                    if (existingDest != null && existingDest.id == R.id.HomeFragment) {
                        findNavController().navigate(
                            2131361882,
                            a,
                            null
                        )
                    }
                }


                // Same bundle shape as STICKERS, differing only in selectedType and
                // style_list_type.
                DesignType.TATTOOS -> {
                    logGAEvents("MAIN_TREND_TATTOO")
                    val a = Bundle().apply {
                        putString("selectedType", "TATTOO")
                        putString("selectedStyleName", item)
                        putString("style_list_type", "TATTOOS")
                        putBoolean("isFromTrending", true)
                        putInt("styleGroupId", position)
                    }

                    findNavController().navigate(
                        2131361883,
                        a,
                        null
                    )
                }

                // Same bundle shape as STICKERS, differing only in selectedType and
                // style_list_type.
                DesignType.LOGOS -> {
                    logGAEvents("MAIN_TREND_LOGO")
                    val a = Bundle().apply {
                        putString("selectedType", "LOGO")
                        putString("selectedStyleName", item)
                        putString("style_list_type", "LOGOS")
                        putBoolean("isFromTrending", true)
                        putInt("styleGroupId", position)
                    }

                    findNavController().navigate(
                        2131361883,
                        a,
                        null
                    )
                }

                DesignType.AGE_CHANGER -> {}
                DesignType.GHIBLI -> {
                    logGAEvents("MAIN_GHIBLI_CONV")
                    // The tapped item and position are ignored; the pair is fixed to
                    // tech_tech_ghibli at 0. With the ad already requested on entry, this branch
                    // requests a second ad after navigating.
                    selectionViewModel?.setPair(Pair("tech_tech_ghibli", 0))
                    val a = Bundle().apply {
                        putString("style_list_type", DesignType.GHIBLI.name)
                        putBoolean("isFromTrending", true)
                    }
                    findNavController().navigate(
                        R.id.sty_preview, a, navOptions
                    )
                    showFullAd("Dashboard", "Textimage")

                }
            }
        }

        // The adapter asks about each feature whether it is locked, and the answer comes straight
        // from isFeatureLocked.
        trendingAdapter.featureCallback = { feature ->
            isFeatureLocked(feature)
        }

        // Only codes 101 to 108 are handled; any other value matches no branch and just unpauses
        // the slider. Here each ad is requested after navigation, the reverse of trendCallback.
        trendingAdapter.rewardedCallback = { position ->
            trendingAdapter.sliderPaused = false
            when (position) {
                101 -> {
                    logGAEvents("MAIN_TO_STICKER")
                    // The STICKER, TATTOO and LOGO branches differ only in the event name and the
                    // string handed to MainToStlAction.
                    val action = MainToStlAction("STICKER")
                    findNavController().navigate(action)
                    showFullAd("Dashboard", "aitools")
                }

                102 -> {
                    logGAEvents("MAIN_TO_TATTOO")
                    val action = MainToStlAction("TATTOO")
                    findNavController().navigate(action)
                    showFullAd("Dashboard", "aitools")
                }

                103 -> {
                    logGAEvents("MAIN_TO_LOGO")
                    val action = MainToStlAction("LOGO")
                    findNavController().navigate(action)
                    showFullAd("Dashboard", "aitools")
                }

                104 -> {
                    logGAEvents("MAIN_TO_CARTOONYIFY")
                    // A fixed pair is written, because this entry has no tapped item to supply a
                    // name or position.
                    selectionViewModel?.setPair(Pair("tech_cartoon_none", 0))
                    val bundle = Bundle().apply {
                        putString("style_list_type", DesignType.CARTOON.name)
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(2131361887, bundle, null)
                    showFullAd("Dashboard", "aitools")
                }

                105 -> {
                    logGAEvents("MAIN_TEXT_TO_IMG")
                    // Text-to-image and image-to-image entered from here both store the pair
                    // "None" at 0, so any earlier trending selection is overwritten.
                    selectionViewModel?.setPair(Pair("None", 0))
                    val a = Bundle().apply {
                        putString("style_list_type", DesignType.TEXT_TO_IMG.name)
                    }
                    findNavController().navigate(
                        R.id.sty_tex_img, a, navOptions
                    )
                    showFullAd("Dashboard", "Textimage")

                }

                106 -> {
                    logGAEvents("MAIN_IMG_TO_IMG")
                    selectionViewModel?.setPair(Pair("None", 0))
                    val a = Bundle().apply {
                        putString("style_list_type", DesignType.IMAGE_TO_IMAGE.name)
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(
                        2131361887, a, null
                    )
                    showFullAd("Dashboard", "ImagetoImage")
                }

                107 -> {
                    logGAEvents("MAIN_HISTORY")
                    // Clears the new-save flag before opening the recent destination.
                    applicationPreferences.setNewSaveFlag(false)
                    findNavController().navigate(
                        R.id.tech_recent, null, null
                    )
                    showFullAd("Dashboard", "Creations")
                }
                108 -> {
                    logGAEvents("view_all_ai_tools")
                    // ActionOnlyNavDirections carries only a destination id and no arguments.
                    val action = ActionOnlyNavDirections(R.id.tech_view_all)
                    findNavController().navigate(action)
                    showFullAd("Dashboard", "viewall_btn")

                }
            }
        }

        // The banner's countryId becomes the pair's second value, in place of the fixed 0 used
        // elsewhere. The five branches differ only in event name and pair string, an unknown item
        // matches none, and the slider state is left alone.
        trendingAdapter.bannerCallback = { item, countryId ->
            when (item) {
                "tech_teenager" -> {
                    logGAEvents("view_teen")
                    selectionViewModel?.setPair(Pair("tech_teenager", countryId))
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(2131361887, bundle, null)
                    showFullAd("Dashboard", "futurelens")
                }

                "mid_age_adult" -> {
                    logGAEvents("view_mid_age")
                    selectionViewModel?.setPair(Pair("mid_age_adult", countryId))
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(2131361887, bundle, null)
                    showFullAd("Dashboard", "futurelens")
                }

                "tech_baby" -> {
                    logGAEvents("view_baby")
                    selectionViewModel?.setPair(Pair("tech_baby", countryId))
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(2131361887, bundle, null)
                    showFullAd("Dashboard", "futurelens")
                }

                "tech_young_adult" -> {
                    logGAEvents("view_young")
                    selectionViewModel?.setPair(Pair("tech_young_adult", countryId))
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(2131361887, bundle, null)
                    showFullAd("Dashboard", "futurelens")
                }

                "senior_age_adult" -> {
                    logGAEvents("view_senior_age")
                    selectionViewModel?.setPair(Pair("senior_age_adult", countryId))
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(2131361887, bundle, null)
                    showFullAd("Dashboard", "futurelens")
                }
            }


        }

        // Only codes 1 and 2 are handled. Code 1 fixes the pair to senior_age_adult at 0 and opens
        // the age-changer list; code 2 opens the premium destination with no arguments.
        trendingAdapter.premiumCallback = { position ->
            trendingAdapter.sliderPaused = false
            when (position) {
                1 -> {
                    logGAEvents("MAIN_YOUNG_TO_OLD")
                    selectionViewModel?.setPair(Pair("senior_age_adult", 0))
                    val bundle = Bundle().apply {
                        putString("style_list_type", "AGE_CHANGER")
                        putBoolean("from_inside", false)
                    }
                    findNavController().navigate(2131361887, bundle, null)
                    showFullAd("Dashboard", "start")
                }

                2 -> {
                    logGAEvents("MAIN_TEXT_TO_IMG")
                    val action = ActionOnlyNavDirections(R.id.tech_premium)
                    findNavController().navigate(action)
                    showFullAd("Dashboard", "start")
                }
            }
        }

        // Two columns laid out vertically, so items of different heights are staggered rather than
        // aligned in rows.
        binding?.recyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding?.recyclerView?.adapter = trendingAdapter
        // The collection is cancelled when the view lifecycle is destroyed. Because it is launched
        // on Dispatchers.IO, ListFlowCollector receives each emitted list off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            stylesViewModel.trending.collect(ListFlowCollector(this@MainFragment, 0))
        }



        // The promo cards are shown, animated and given listeners only when isEtc2Enabled;
        // otherwise the whole cards layout is GONE.
        if (isEtc2Enabled()) {
            binding?.cardsLayout?.visibility = View.VISIBLE
            // context is non-null while the fragment is attached; if it is detached, the let body
            // is skipped and the cards stay visible but unanimated.
            context?.let {
                val fade1: Animation =
                    AnimationUtils.loadAnimation(
                        it,
                        R.anim.scale_in_out
                    )
                val fade2: Animation =
                    AnimationUtils.loadAnimation(it, R.anim.main_switch)
                // fade2 is handed to MainAnimationListener, which is attached to fade1; only fade1
                // is started directly below.
                val animationListener = MainAnimationListener(this@MainFragment, fade2)
                fade1.setAnimationListener(animationListener)
                // FragmentAnimationListener's main-screen branch: the switch ends with the action card shown.
                val fragmentAnimationListener = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding?.animatedView?.visibility = View.GONE
                        binding?.revealedView?.visibility = View.VISIBLE
                    }
                    override fun onAnimationRepeat(animation: Animation?) {}
                }
                fade2.setAnimationListener(fragmentAnimationListener)

                // Started after both listeners are attached, so neither misses its callbacks.
                binding?.animatedCard?.startAnimation(fade1)
                binding?.actionCard?.setOnClickListener(
                    MainClickListener(
                        this@MainFragment, 3
                    )
                )
                binding?.animatedCard?.setOnClickListener(
                    MainClickListener(
                        this@MainFragment, 4
                    )
                )

            }
        } else {
            binding?.cardsLayout?.visibility = View.GONE
        }
    }

    /** The AR-drawing promo cards open the promo video dialog. */
    fun handleAction() = showVideoDialog()

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view; detached, it no longer holds the old list and its views.
        binding?.recyclerView?.adapter = null
        // Cleared after the adapter is detached; from then on, every binding?. access in lambdas
        // that still run does nothing.
        binding = null
    }

    internal fun updateTrendingAdapter() {
        // Submits whatever trendingItems holds at call time, so it must be assigned first.
        trendingAdapter.submitList(trendingItems)
    }


    /**
     * Builds the list on Dispatchers.Default, so callers on any thread suspend while it runs. An
     * empty input is returned as the same object; any other input yields a new list.
     */
    internal suspend fun generateDisplayList(trends: List<TrendsModel>): List<TrendsModel> {
        return withContext(Dispatchers.Default) {
            if (trends.isEmpty()) return@withContext trends

            val newList = mutableListOf<TrendsModel>()
            // Counts only the source items already seen; ad rows are not counted, so ad positions
            // depend on source items alone.
            var flag = 0

            for (o in trends) {
                newList.add(o)
                val state = flag + 1
                var adFlag = false

                // An ad follows the 5th item and then every 8th item after it.
                if (state == 5) {
                    adFlag = true
                } else if (state > 5) {
                    // For 14 items: state 5 adds an ad after item 5, and state 13 adds one after
                    // item 13 because (13-5)%8 is 0. The next would be state 21, so the result has
                    // 16 entries.
                    if ((state - 5) % 8 == 0) adFlag = true
                }

                if (adFlag) {
                    // Only viewType ADS_VIEW sets this row apart from a real item; its other
                    // fields are fixed values.
                    newList.add(
                        TrendsModel(
                            image = 0,
                            techName = "",
                            designType = DesignType.TEXT_TO_IMG,
                            viewType = ViewType.ADS_VIEW
                        )
                    )
                }
                // Updated after the check, so state is 1 for the first item and matches the item's
                // 1-based position.
                flag = state
            }

            newList
        }
    }
}
