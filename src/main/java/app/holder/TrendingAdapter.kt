/*
 * Turns a list of TrendsModel items into a feed with three kinds of rows: a banner ad slot, a
 * slider panel and feature cards. getItemViewType maps each item's viewType ordinal to a row type,
 * onCreateViewHolder inflates and binds the matching layout, and onBindViewHolder fills it and
 * sets click listeners that carry this adapter. The slider panel shares one adapter-wide Timer
 * with the detach handler: each bind cancels and replaces it, and detaching the panel cancels and
 * clears it. Banner and slider rows are made full span when they are attached to a staggered grid.
 */
package app.holder

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding2.HeaderBinding
import app.binding2.ResultPanelBinding
import app.binding2.SimpleItemBinding
import app.callback.ActionCallback
import app.callback.Callback
import app.callback.ItemCallback
import androidx.viewbinding.ViewBindings
import app.viewholders.ActionClickListener
import com.bumptech.glide.Glide
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.animators.TypeWriterTextView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.FestivalTags
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave
import java.util.Timer

class TrendingAdapter(val activity: Activity) :
    ListAdapter<TrendsModel, RecyclerView.ViewHolder>(StyleDiffCallback(2)) {

    var trendCallback: ItemCallback? = null
    var rewardedCallback: ((Int) -> Unit)? = null
    /**
     * Set by the owner of the adapter and read during each card bind through holder.adapter.
     */
    var featureCallback: Callback? = null
    var premiumCallback: ((Int) -> Unit)? = null
    var bannerCallback: ActionCallback? = null

    /**
     * Reset to false whenever the slider panel is detached from the window.
     */
    var sliderPaused = false
    /**
     * Keeps at most one timer per adapter. Binding a slider panel cancels the old timer before
     * making a new one, and detaching the panel cancels it and sets this back to null.
     */
    var sliderTimer: Timer? = null

    /**
     * Ordinal 1 gives 3, 2 gives 4, 3 gives 2, and every other ordinal gives 1. Only 2 and 4 have
     * their own branch in onCreateViewHolder, so rows of type 1 and 3 are both built as header
     * cards. For example, an item whose viewType ordinal is 1 gets type 3 and a LinearItemHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).viewType.ordinal) {
            1 -> 3
            2 -> 4
            3 -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558589, parent, false)
                // The banner row needs only one child, its container; if that view is missing,
                // creation fails with the resource name of its id.
                val container = ViewBindings.findChildViewById<View>(view, 2131361921) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131361921)
                    )
                val binding = SimpleItemBinding(view as ConstraintLayout, container, 1)
                ImageItemHolder(this, binding)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558602, parent, false)
                // id of the view being looked up, reported if it is missing
                var missingId = 2131361925
                // The lookups run in order inside run. The first missing view ends the block
                // through return@run with missingId left at its id, so the throw below names it.
                // Lookups whose result is not stored only require the view to exist, and the
                // stored ones go into the ResultPanelBinding. When all are found, the return
                // inside run leaves onCreateViewHolder with the PagerViewHolder and skips the
                // throw.
                run {
                    val linearLayout1 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
                    missingId = 2131361926
                    val linearLayout2 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
                    missingId = 2131361927
                    val linearLayout3 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
                    missingId = 2131361928
                    val linearLayout4 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
                    missingId = 2131361929
                    val linearLayout5 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
                    missingId = 2131361930
                    val constraintLayout1 = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
                    missingId = 2131361931
                    val constraintLayout2 = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
                    missingId = 2131361932
                    val constraintLayout3 = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
                    missingId = 2131362033
                    ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = 2131362034
                    ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = 2131362035
                    ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = 2131362036
                    ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = 2131362137
                    val constraintLayout4 = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
                    missingId = 2131362257
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362258
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362259
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362260
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362342
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362343
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362344
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362345
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362420
                    ViewBindings.findChildViewById<View>(view, missingId) as HorizontalScrollView? ?: return@run
                    missingId = 2131362477
                    val linearLayout6 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
                    missingId = 2131362933
                    ViewBindings.findChildViewById<View>(view, missingId) as HorizontalScrollView? ?: return@run
                    missingId = 2131363080
                    ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
                    missingId = 2131363112
                    val typeWriterText = ViewBindings.findChildViewById<View>(view, missingId) as TypeWriterTextView? ?: return@run
                    missingId = 2131363135
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131363145
                    ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131363224
                    val textView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131363230
                    val viewPager = ViewBindings.findChildViewById<View>(view, missingId) as ViewPager2? ?: return@run
                    val binding = ResultPanelBinding(
                        view as ConstraintLayout,
                        linearLayout1, linearLayout2, linearLayout3, linearLayout4,
                        linearLayout5, constraintLayout1, constraintLayout2, constraintLayout3,
                        constraintLayout4, linearLayout6, typeWriterText, textView, viewPager
                    )
                    return PagerViewHolder(this, binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558591, parent, false)
                // id of the view being looked up, reported if it is missing
                var missingId = 2131362263
                // The header card uses the same pattern: eight views are looked up in order, the
                // first missing one is reported by the throw below, and a complete set is returned
                // as a LinearItemHolder.
                run {
                    val textView1 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131362397
                    val imageView1 = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
                    missingId = 2131362457
                    val imageView2 = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
                    missingId = 2131362578
                    val contentLayout = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
                    missingId = 2131362830
                    val tickView = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
                    missingId = 2131363094
                    val textView2 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    missingId = 2131363113
                    val imageView3 = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
                    missingId = 2131363155
                    val textView3 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                    // The inflated root is cast to LinearLayout, so a different root type fails
                    // here with a ClassCastException rather than with the missing-view error.
                    val binding = HeaderBinding(
                        view as LinearLayout, textView1, imageView1, imageView2, contentLayout,
                        tickView, textView2, imageView3, textView3
                    )
                    return LinearItemHolder(this, binding)
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("TrendingAdapter","onBindViewHolderfhsis A14 : $position")

        when (holder) {
            is ImageItemHolder->{
                // The container is emptied before the dashboard banner is added, because a
                // recycled holder still holds the banner from its last bind.
                val adsLayoutBanner =
                    holder.binding.container
                adsLayoutBanner.removeAllViews()
                val bannerView = AHandler.getInstance()
                    .getBannerRectangle(holder.adapter.activity, EngineAnalyticsConstant.DASHBOARD_PAGE)
                adsLayoutBanner.addView(bannerView)
            }
            is LinearItemHolder -> {
                val item = getItem(position)

                val b = holder.binding
                // An item with no image stops the bind here, so none of the text, visibility,
                // tick, icon or click-listener steps below run for it.
                val image = item.image ?: return
                (b.actionView as AppCompatImageView).setImageResource(image)

                (b.bodyView as TextView).text = holder.adapter.activity.getString(ImageUtils.getTechStyle(item.techName).name)
                // The body gets the string resource of the tech style for item.techName, and the
                // subtitle gets the display name for the same techName.
                val name = ImageUtils.getTechDisplayName(holder.adapter.activity, item.techName)
                (b.subtitleView as TextView).text = name


                // Only the exact techName tech_trend_festivals takes the festival path; the
                // comparison is case-sensitive.
                val isFestival = item.techName == "tech_trend_festivals"

                val headerImage = b.actionView as AppCompatImageView
                val festivalImage = b.iconView as AppCompatImageView
                // The two image views swap. Festival rows show iconView and hide actionView, and
                // every other row does the reverse, so a recycled holder never keeps the other
                // kind of row's visibility.
                if (isFestival) {
                    Log.d("TAG", "bindView: christmas ")
                    festivalImage.visibility=View.VISIBLE
                    headerImage.visibility=View.GONE
                    val tags = Slave.ETC_3
                    // The value of Slave.ETC_3 is loaded only when it is non-empty and equals one
                    // of FestivalTags.tags, ignoring case. Otherwise, and whenever the load fails,
                    // the fixed image resource is shown. For example, an empty value and a value
                    // matching no tag both get the fixed image.
                    if (tags.isNullOrEmpty() || FestivalTags.tags.any { Slave.ETC_3 .equals(it, ignoreCase = true) }.not()) {
                        Glide.with(activity)
                            .load(2131755022).error(2131755022).into(festivalImage)
                    } else {
                        Glide.with(activity)
                            .load(Slave.ETC_3)
                            .error(2131755022).into(festivalImage)
                    }
                }
                else {
                    headerImage.visibility=View.VISIBLE
                    festivalImage.visibility=View.GONE
                    Log.d("TAG", "bindView: elseee ")
                    // headerImage is actionView, which already got this same image above; here it
                    // is set again after being made visible.
                    val headerItem = item.image  ?: return

                    headerImage.setImageResource(headerItem)
                }




                // This is the same mapping as the style cards: group ids 1 to 3 name a feature
                // key, and anything else gives an empty key that is still passed to the callback.
                val itemFeatureKey = when (item.groupId) {
                    1 -> "REWARDED_FEATURE_1"
                    2 -> "REWARDED_FEATURE_2"
                    3 -> "REWARDED_FEATURE_3"
                    else -> ""
                }

                val featureCallback = holder.adapter.featureCallback
                val tick = b.footerView


                val buttonText = b.titleView as TextView

                // A true answer shows the tick and one button label. False, or no callback at all,
                // hides the tick and shows the other label, so both are reset on every bind.
                if (featureCallback?.invoke(itemFeatureKey) == true) {
                    tick.visibility = View.VISIBLE
                    buttonText.text = holder.adapter.activity.getString(2132017811)
                } else {
                    tick.visibility = View.GONE
                    buttonText.text = holder.adapter.activity.getString(2132017899)
                }

                val footerIcon = b.closeView as AppCompatImageView

                // design types at ordinals 4, 5 and 7 use the other icon
                val iconid = when (item.designType.ordinal) {
                    4, 5, 7 -> 2131231416
                    else -> 2131231417
                }

                footerIcon.setImageResource(iconid)

                // The listener carries the code 7, this adapter and the item, and it is set on the
                // whole content layout rather than on one view.
                val adapterclick = ActionClickListener(7,holder.adapter, item)
                b.contentLayout.setOnClickListener(adapterclick)
            }

            is PagerViewHolder -> {
                val b = holder.binding
                val adapter = holder.adapter

                // Each of the ten panel views gets its own listener, tagged with an index from 0
                // to 9 and sharing this adapter.
                b.closeButton.setOnClickListener(TechClickListener(adapter,  0))
                b.headerText.setOnClickListener(TechClickListener(adapter, 1))
                b.contentContainer.setOnClickListener(TechClickListener(adapter, 2))

                b.panelLayout.setOnClickListener(TechClickListener(adapter, 3))
                b.overlayView.setOnClickListener(TechClickListener(adapter, 4))
                b.subtitleText.setOnClickListener(TechClickListener(adapter, 5))

                b.titleText.setOnClickListener(TechClickListener(adapter, 6))
                b.captionText.setOnClickListener(TechClickListener(adapter, 7))

                b.detailText.setOnClickListener(TechClickListener(adapter, 8))
                b.footerView.setOnClickListener(TechClickListener(adapter, 9))

                // The previous timer is cancelled first so a rebind does not leave two timers
                // running. The new task runs at once (delay 0) and then every 5,000 ms, on the
                // Timer's own background thread rather than on the main thread.
                adapter.sliderTimer?.cancel()
                adapter.sliderTimer = Timer()
                adapter.sliderTimer?.schedule(DelayedUiTask(holder,adapter), 0L, 5_000L)
            }

        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Types 2 (banner) and 4 (slider panel) span every column of the staggered grid, while
        // cards of types 1 and 3 keep one column. The cast assumes the RecyclerView uses a
        // StaggeredGridLayoutManager.
        if (holder.itemViewType == 2 || holder.itemViewType == 4) {
            val layoutParams = holder.itemView.layoutParams
            (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }
     override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is PagerViewHolder) {
            val animatedText = holder.binding.animatedText as TypeWriterTextView
            // stop the typing animation and show the whole text
            if (animatedText.isTyping) {
                animatedText.isTyping = false
                // Removing typingRunnable from typingHandler drops the queued next step of the
                // animation.
                animatedText.typingHandler.removeCallbacks(animatedText.typingRunnable)
                animatedText.text = animatedText.fullText
            }
            holder.adapter.sliderPaused = false
            // Cancelling and clearing the timer stops the slider task while the panel is off
            // screen; the next bind of a slider panel creates a fresh timer.
            holder.adapter.sliderTimer?.cancel()
            holder.adapter.sliderTimer = null
        }
    }


}
