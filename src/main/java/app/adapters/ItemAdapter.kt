/*
 * Binds either exit-app entries or premium feature rows into a RecyclerView. The secondary
 * constructor used fixes the mode for the adapter's lifetime. onCreateViewHolder, getItemCount and
 * onBindViewHolder each switch on that mode and cast the items and holders to match it. Premium
 * rows pass through resetStyle before they are styled, because recycled holders would otherwise
 * keep the bold text or custom colour of the row they last showed. Icons load through Picasso from
 * URL strings in the data.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

import engine.app.server.v2.BillingPremium
import engine.app.server.v2.ExitAppListResponse
import engine.app.server.v2.Slave
import com.squareup.picasso.Callback

import app.purchase.FeedItemViewHolder
import app.util.LogUtils
import app.viewholders.ExitAppViewHolder

// viewType 0 shows exit-app list items, 1 shows premium feature rows.
class ItemAdapter private constructor(val viewType: Int, val items: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Building the adapter from only a list selects mode 0, exit-app items.
     */
    constructor(items: List<*>) : this(0, items)
    /**
     * Passing a context selects mode 1, premium feature rows; the context itself is not kept.
     */
    constructor(context: Context, list: ArrayList<*>) : this(1, list)
    /**
     * This switches on the adapter's own viewType property rather than the parameter, since
     * getItemViewType is not overridden and the parameter is always 0, so all rows of one adapter
     * share one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> ExitAppViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.recy_item_type6, parent, false))
            else -> FeedItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.premium_feature_item, null)
            )
        }
    }

    /**
     * Both branches return the list size; the cast only changes how items is viewed.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                (items as List<ExitAppListResponse>).size
            }
            else -> (items as java.util.ArrayList<BillingPremium>).size
        }
    }

    /**
     * Each bind sets every visibility, text and style it touches, because a recycled holder still
     * shows whatever the previous row set.
     */
    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as ExitAppViewHolder
                LogUtils.appendAndLog(StringBuilder("Hello onBindViewHolder gjshj "), (items[position] as ExitAppListResponse).app_list_button_text, "Type6Adapter")
                val data = items[position] as ExitAppListResponse

                // A non-empty source URL shows the icon in place of the title; a null or empty one
                // shows the title alone.
                if (!data.app_list_src.isNullOrEmpty()) {
                    val src = data.app_list_src
                    holder.titleText.setVisibility(View.GONE)
                    holder.iconView.setVisibility(View.VISIBLE)
                    // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of
                    // it, so every bind requests the image again.
                    holder.iconView.let { Picasso.get().load(src).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.iconView, object : Callback {
                        override fun onSuccess() {}
                        // An icon that fails to load gives its place to the title, as a missing one does.
                        override fun onError(e: Exception?) {
                            holder.titleText.setVisibility(View.VISIBLE)
                            holder.iconView.setVisibility(View.GONE)
                        }
                    }) }
                } else {
                    // Both visibilities are set here too, since a recycled holder may still show
                    // an earlier row's icon.
                    holder.titleText.setVisibility(View.VISIBLE)
                    holder.iconView.setVisibility(View.GONE)

                }
            }
            else -> {
                holder as FeedItemViewHolder
                // The holder's duration view carries the premium text and its subtitle view
                // carries the free text.
                val tvSub = holder.durationText
                val tvPrice = holder.subtitleText
                val size = items.size
                val data = items[position] as BillingPremium
                val text = data.feature_text
                val tvFeature = holder.titleText
                tvFeature.setText(text)
                // Styles are reset before any new styling, so a holder last used for row 0 loses
                // its bold and colour before it shows a later row.
                resetStyle(tvFeature)
                resetStyle(tvPrice)
                resetStyle(tvSub)
                // An exception thrown here, such as IllegalArgumentException from parseColor on a
                // malformed colour string, ends this row's styling and is swallowed.
                try {
                    // The flag must be exactly the string "true"; icon URLs of 10 characters or
                    // fewer are not loaded.
                    if (Slave.INAPP_IS_SHOW_FEATURE_ICON.equals("true")) {
                        if (data.feature_icon != null && data.feature_icon.length > 0 && data.feature_icon.length > 10) Picasso.get()
                            .load(data.feature_icon).into(holder.secondaryIcon)
                    }
                    if (position == 0) {
                        // Row 0 is rendered in bold.
                        tvFeature.setTypeface(tvFeature.getTypeface(), Typeface.BOLD)
                        // A colour string such as "#FF0000" sets the header's title colour; an
                        // empty string keeps the reset default.
                        if (data.feature_text_color != null && data.feature_text_color.length > 0) tvFeature.setTextColor(
                            Color.parseColor(data.feature_text_color)
                        )
                    }
                    // With icons enabled, rows after the first show premium and free images and
                    // blank texts. Row 0, and every row when icons are disabled, shows the free
                    // and premium texts instead.
                    if (Slave.INAPP_IS_SHOW_ICON.equals("true") && position != 0) {
                        if (data.premium_icon != null && data.premium_icon.length > 0 && data.premium_icon.length > 10) Picasso.get()
                            .load(data.premium_icon).into(holder.primaryIcon)
                        if (data.free_icon != null && data.free_icon.length > 0 && data.free_icon.length > 10) Picasso.get()
                            .load(data.free_icon).into(holder.badgeIcon)
                        // The texts are cleared so that a recycled holder does not keep text from
                        // an earlier row.
                        tvPrice.setText(null)
                        tvSub.setText(null)
                    } else {
                        tvPrice.setText(data.free_text)
                        tvSub.setText(data.premium_text)
                        if (data.premium_text_color != null && data.premium_text_color.length > 0) tvSub.setTextColor(
                            Color.parseColor(data.premium_text_color)
                        )
                        if (data.free_text_color != null && data.free_text_color.length > 0) tvPrice.setTextColor(
                            Color.parseColor(data.free_text_color)
                        )
                        // The header row also bolds the two value texts.
                        if (position == 0) {
                            tvPrice.setTypeface(tvPrice.getTypeface(), Typeface.BOLD)
                            tvSub.setTypeface(tvSub.getTypeface(), Typeface.BOLD)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    // Restores the colour the view had at its first bind and a normal typeface.
    private fun resetStyle(tv: TextView) {
        // The first call stores the view's original colours in its tag, and later calls reuse
        // them. Colours applied later through parseColor therefore never become the default. For
        // example, a title first bound grey and later set red is reset to grey.
        val def = tv.tag as? ColorStateList ?: tv.textColors.also { tv.tag = it }
        tv.setTextColor(def)
        // Creating the typeface with NORMAL drops any bold from a previous bind but keeps the font
        // family.
        tv.setTypeface(Typeface.create(tv.typeface, Typeface.NORMAL))
    }
}
