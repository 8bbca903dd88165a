/*
 * Turns a list of StylesModel items into three kinds of rows: style cards, plain sections and a
 * banner ad slot. getItemViewType turns each item's viewType into a row type, onCreateViewHolder
 * builds the matching binding and holder, and onBindViewHolder fills it. Style-card holders keep
 * this adapter, so binding reaches styleCallback and activity through holder.adapter. A style card
 * asks styleCallback whether its feature key is granted and shows or hides its check mark to
 * match.
 */
package app.holder

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityLanguageBinding
import app.binding2.SimpleItemBinding
import app.callback.Callback
import app.callback.SelectionCallback
import app.dialog.DialogBinding
import androidx.viewbinding.ViewBindings
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import engine.app.adshandler.AHandler
import engine.app.adshandler.AdapterClickListener

class StylesAdapter2(val activity: Activity) :
    ListAdapter<StylesModel, RecyclerView.ViewHolder>(StyleDiffCallback(1)) {

    var selectedType: DesignType? = null
    var stylesCallback: SelectionCallback? = null
    /**
     * Asked during each style-card bind with the card's feature key; true shows the check mark,
     * while false or no callback hides it.
     */
    var styleCallback: Callback? = null


    /**
     * Only 30 and 20 pass through; every other value, and a missing item, becomes 10. For example
     * an item with viewType 25 is shown as a style card.
     */
    override fun getItemViewType(position: Int): Int {
        Log.d("TAG", "selectedType: >>> viewType >> ${getItem(position)?.viewType}")

        return when (getItem(position)?.viewType) {
            30 -> 30
            20 -> 20
            else -> 10
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 10) {
            val view = LayoutInflater.from(parent.context).inflate(2131558584, parent, false)
            // id of the view being looked up, reported if it is missing
            var missingId = 2131362159
            // The lookups run in order inside run. A missing view ends the block through
            // return@run with missingId left at the id that failed. A full set returns the holder
            // straight out of onCreateViewHolder, so the throw below is reached only when a view
            // is missing.
            run {
                val imageView1 = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
                missingId = 2131362263
                val textView1 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                missingId = 2131363094
                val textView2 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
                missingId = 2131363113
                val imageView2 = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
                val itemBinding = ActivityLanguageBinding(
                    view as ConstraintLayout, imageView1, textView1, textView2, imageView2, 7
                )
                return ConstraintItemHolder(this, itemBinding)
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else if (viewType == 20) {
            val binding = DialogBinding.inflate(LayoutInflater.from(parent.context), parent)
            return LinearSectionHolder(binding)
        } else if (viewType == 30) {
            // The banner holder is given the activity because binding passes it to the banner
            // request.
            val binding = SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return BannerViewHolder(binding, activity)
        }

        val itemBinding = DialogBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LinearSectionHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConstraintItemHolder) {
            Log.d("TAG", "selectedType: >>> bind >>")
            val item = getItem(position)
            val title: String
            Log.d("TAG", "selectedType: >>> bind >> 1111")

            // Only group ids 1 to 3 map to a feature key; any other id gives an empty key, which
            // is still passed to the callback.
            title = when (item.groupId) {
                1 -> "REWARDED_FEATURE_" + 1
                2 -> "REWARDED_FEATURE_" + 2
                3 -> "REWARDED_FEATURE_" + 3
                else -> ""
            }

            // holder.adapter is the adapter that created the holder, so the callback and activity
            // read through it belong to this adapter.
            val adapter=holder.adapter
            val featureCallback = adapter.styleCallback

            val itemb = holder.binding
            if (featureCallback?.invoke(title) == true) {
                holder.binding.checkView.visibility = View.VISIBLE

            } else {
                holder.binding.checkView.visibility = View.GONE

            }
            val imageView = itemb.iconView as AppCompatImageView
            imageView.setImageResource(
                item.image?:0
            )

            // Set title text
            val styleDesign=ImageUtils.getTechStyle(item.techName)
            // The title is the string resource named by the tech style of item.techName, and the
            // subtitle is the display name for the same techName.
            val styleName = adapter.activity.getString(styleDesign.name)
            (itemb.titleText as TextView).text =styleName

            val name=ImageUtils.getTechDisplayName(adapter.activity,item.techName)
            (itemb.subtitleText as TextView).text = name
            itemb.iconView.setOnClickListener(AdapterClickListener(holder.adapter, item,holder,1))
        } else if (holder is BannerViewHolder) {
            val adsLayoutBanner = holder.binding.container
            // Clearing first matters because a recycled holder still holds the banner added at its
            // previous bind; without it, banners would pile up in the container.
            adsLayoutBanner.removeAllViews()
            val bannerView = AHandler.getInstance().getBannerRectangle(holder.activity, "History")

            adsLayoutBanner.addView(bannerView)
        } else if (holder is LinearSectionHolder) {
            (holder.binding.container as LinearLayout).setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
