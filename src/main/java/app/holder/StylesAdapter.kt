/*
 * Supplies a RecyclerView with four kinds of rows built from StylesModel items. getItemViewType
 * turns each item's viewType into a row kind, onCreateViewHolder builds a holder for that kind,
 * and onBindViewHolder fills it by testing the holder's class. The two style rows compare
 * item.techName with selectedTechName to mark the chosen style, and they pass clicks to listener
 * objects that receive the adapter, the item and the holder. Public fields set by the caller, such
 * as designType, selectedTechName and unlockChecker, decide how rows look when they next bind.
 */
package app.holder

import engine.app.adshandler.AdapterClickListener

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
import android.widget.ImageView
import app.binding2.HeaderBinding
import app.binding2.MediaBinding
import app.binding2.SimpleItemBinding
import app.dialog.DialogBinding
import androidx.core.content.ContextCompat
import app.tasks.SelectClickListener
import androidx.viewbinding.ViewBindings
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import engine.app.adshandler.AHandler

/**
 * ListAdapter keeps the submitted list and diffs each new submission with StyleDiffCallback(0), so
 * rows read their data through getItem rather than from a list held here.
 */
class StylesAdapter(val activity: Activity) :
    ListAdapter<StylesModel, RecyclerView.ViewHolder>(StyleDiffCallback(0)) {

    /**
     * Compared with each item's techName during bind to decide which style row is drawn as chosen.
     */
    var selectedTechName: String = ""
    /**
     * Must be assigned before applicationPreferences is read: that getter forces it with !! and
     * throws NullPointerException while it is null.
     */
    var photoHelper: DesignPrefs? = null
    /**
     * Legacy rows are highlighted only while this is non-null.
     */
    var designType: DesignType? = null
    var pagerCallback: ((String, Int, Int, DesignType, Int) -> Unit)? = null
    /**
     * Called with the rewarded key derived from item.groupId; a true result shows the legacy row's
     * titleView.
     */
    var unlockChecker: ((String) -> Boolean)? = null
    // The holders save the cartoon choice through these preferences.
    val applicationPreferences: DesignPrefs get() = photoHelper!!

    /**
     * Only 20, 30 and 40 pass through unchanged; any other value, including a null viewType,
     * becomes 10. Example: viewType 20 returns 20, which has no branch of its own in
     * onCreateViewHolder, so it falls to the else branch and gets a TitleItemHolder.
     */
    override fun getItemViewType(position: Int): Int {

        Log.d("TAG", "selectedType: >>> viewType >> ${getItem(position)?.viewType}")
        return when (getItem(position)?.viewType) {
            30 -> 30
            20 -> 20
            40 -> 40
            else -> 10
        }
    }


    /**
     * Branches on the holder's class rather than the view type, so the branch that runs is
     * whichever holder onCreateViewHolder built for this position's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LegacyStyleHolder) {
            Log.d("TAG", "selectedType: >>> bind >>")
            val item = getItem(position)
            val context = holder.context
            // holder.activity is used as this adapter here: its unlockChecker, designType,
            // selectedTechName and activity are all read through it below.
            val adapter = holder.activity

            // Only isNone == true shows the placeholder layout; both false and null show the
            // normal content. A null image falls back to resource id 0.
            if(item.isNone == true) {
                holder.binding.contentLayout.visibility = View.GONE
                holder.binding.subtitleView.visibility = View.VISIBLE
                (holder.binding.actionView as ImageView).setImageResource(item.image?:0)
            }else{

                holder.binding.iconView.setImageResource(item.image?:0)
                holder.binding.contentLayout.visibility = View.VISIBLE
                holder.binding.subtitleView.visibility = View.GONE

            }

            // groupId 1, 2 or 3 picks the matching REWARDED_FEATURE key, and any other groupId
            // falls to the else branch.
            var rewardedKey = when (item.groupId) {
                1 -> "REWARDED_FEATURE_1"
                2 -> "REWARDED_FEATURE_2"
                3 -> "REWARDED_FEATURE_3"
                else -> ""
            }

            // With no unlockChecker set, the lock badge (titleView) stays hidden.
            if(adapter.unlockChecker?.invoke(rewardedKey) == true )
            {
                // Both branches set visibility, so a recycled row does not keep the badge state of
                // the item it showed before.
                holder.binding.titleView.visibility = View.VISIBLE
            }else{
                holder.binding.titleView.visibility = View.GONE
            }

            // The title comes from the tech style's titleRes and the description from ImageUtils;
            // both are looked up by item.techName.
            val techStyle = ImageUtils.getTechStyle(item.techName)
            (holder.binding.footerView as TextView).text = adapter.activity.getString(techStyle.titleRes)
            val desc = ImageUtils.getTechDisplayName(adapter.activity, item.techName)
            (holder.binding.closeView as TextView).text = desc


            // With designType null, a row whose techName equals selectedTechName still counts as
            // not selected. Example: selectedTechName "tech_baby", item "tech_baby", designType
            // null gives false.
            val isSelected = if (adapter.designType != null) {
                adapter.selectedTechName == item.techName
            } else {
                false
            }

            // A background is set on every bind so a recycled row drops the highlight of its
            // previous item. The gradient stroke marks the chosen style.
            if (isSelected) {
                holder.binding.bodyView.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.round_corner_10_stroke_gradient_70
                    )
                )
            } else {
                holder.binding.bodyView.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.round_corner_24_bg_f54e87
                    )
                )
            }



            // Each bind attaches a new listener, replacing the one built for the holder's previous
            // item, so a click acts on the item at this position.
            holder.binding.bodyView.setOnClickListener(
                AdapterClickListener(adapter, item, holder, 5)
            ) // Techclick
        } else if (holder is StyleHolder) {

            val item = getItem(position)
            val adapter = holder.activity

            // Maps the five age techName values to their home images; any other name shows the
            // baby image.
            val imageResId = when (item.techName) {
                "tech_baby" -> R.drawable.ic_hp_baby
                "tech_teenager" -> R.drawable.ic_hp_teen
                "tech_young_adult" -> R.drawable.ic_hp_young
                "mid_age_adult" -> R.drawable.ic_hp_middle
                "senior_age_adult" -> R.drawable.ic_hp_old
                else -> R.drawable.ic_hp_baby
            }

            (holder.binding.tertiaryView as ImageView).setImageResource(imageResId)

            // This is the same groupId mapping as the legacy branch, but here the key is handed to
            // SelectClickListener instead of being used for a lock check.
            var rewardedKey = when (item.groupId) {
                1 -> "REWARDED_FEATURE_1"
                2 -> "REWARDED_FEATURE_2"
                3 -> "REWARDED_FEATURE_3"
                else -> ""
            }

            val techStyle = ImageUtils.getTechStyle(item.techName)
            (holder.binding.secondaryView as TextView).text = adapter.activity.getString(techStyle.titleRes)
            val desc = ImageUtils.getTechDisplayName(adapter.activity, item.techName)
            (holder.binding.data as TextView).text = desc

            // START --- logic to show selected state
            val isSelected = adapter.selectedTechName == item.techName
            // Unlike the legacy branch, this check ignores designType, so the marker view shows
            // whenever the names match. Setting visibility in both branches resets recycled rows.
            if (isSelected) {
                holder.binding.quaternaryView.visibility = View.VISIBLE
            } else {
                holder.binding.quaternaryView.visibility = View.GONE
            }
            // END --- logic to show selected state
            holder.binding.primaryView.setOnClickListener(
                SelectClickListener(
                    adapter,
                    rewardedKey,
                    item,
                    holder,1
                )
            ) // Techclick
        }else if (holder is ActivityHolder)
            {
                // Clears the container first, so a recycled holder shows one banner instead of
                // stacking another banner on each bind.
                holder.binding.container.removeAllViews()
                // A banner is requested from AHandler's shared instance on every bind of this row,
                // with "History" passed as the key.
                val bannerAd = AHandler.getInstance().getBannerRectangle(holder.activity,"History")
                holder.binding.container.addView(bannerAd)
        }else if (holder is TitleItemHolder)
            {
                // Only the background is set here; this row shows no item data.
                holder.binding.container.setBackgroundColor(Color.TRANSPARENT)
            }

    }

    /**
     * Builds the two style rows from raw layout and view ids, checking each required child. The
     * other two kinds come from their binding classes' inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558607, parent, false)
                // Each lookup records its id first, so a missing view is reported by name
                var missingId = 2131362163
                // return@run only leaves this block, so a missing child falls through to the throw
                // below. The plain return inside the block leaves onCreateViewHolder with the
                // finished holder.
                run {
                    val clItem = ViewBindings.findChildViewById<View>(view, 2131362163) as ConstraintLayout? ?: return@run
                    missingId = 2131362164
                    val clNone = ViewBindings.findChildViewById<View>(view, 2131362164) as ConstraintLayout? ?: return@run
                    missingId = 2131362263
                    val textView = ViewBindings.findChildViewById<View>(view, 2131362263) as TextView? ?: return@run
                    missingId = 2131362457
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362457) as AppCompatImageView? ?: return@run
                    missingId = 2131362458
                    val imageView2 = ViewBindings.findChildViewById<View>(view, 2131362458) as AppCompatImageView? ?: return@run
                    missingId = 2131362578
                    val linearLayout = ViewBindings.findChildViewById<View>(view, 2131362578) as LinearLayout? ?: return@run
                    missingId = 2131363094
                    val textView2 = ViewBindings.findChildViewById<View>(view, 2131363094) as TextView? ?: return@run
                    missingId = 2131363113
                    val imageView3 = ViewBindings.findChildViewById<View>(view, 2131363113) as AppCompatImageView? ?: return@run
                    // The inflated root must be a LinearLayout; any other root fails this cast
                    // with ClassCastException rather than the missing-view error.
                    val _binding = HeaderBinding(
                        view as LinearLayout,
                        clItem,
                        clNone,
                        textView,
                        imageView,
                        imageView2,
                        linearLayout,
                        textView2,
                        imageView3
                    )
                    return LegacyStyleHolder(this, _binding, parent.context)
                }
                // This is reached only when a lookup returns null. A child of the wrong class
                // fails its cast with ClassCastException before getting here.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            // Follows the same checked-lookup pattern as the branch above, with five required
            // children, and builds a StyleHolder.
            40 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558606, parent, false)
                var missingId = 2131362263
                run {
                    val textView = ViewBindings.findChildViewById<View>(view, 2131362263) as TextView? ?: return@run
                    missingId = 2131362457
                    val imageView = ViewBindings.findChildViewById<View>(view, 2131362457) as AppCompatImageView? ?: return@run
                    missingId = 2131362578
                    val layout = ViewBindings.findChildViewById<View>(view, 2131362578) as ConstraintLayout? ?: return@run
                    missingId = 2131362951
                    val selected = ViewBindings.findChildViewById<View>(view, 2131362951) as AppCompatImageView? ?: return@run
                    missingId = 2131363094
                    val textView2 = ViewBindings.findChildViewById<View>(view, 2131363094) as TextView? ?: return@run
                    val _binding = MediaBinding(
                        view as LinearLayout,
                        textView,
                        imageView,
                        layout,
                        selected,
                        textView2,
                        3
                    )
                    return StyleHolder(this, _binding, parent.context)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            30 ->
            {
                val binding = SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                return ActivityHolder(binding,activity)
            }
            else -> {
                val binding = DialogBinding.inflate(LayoutInflater.from(parent.context), parent)
                return TitleItemHolder(binding)
            }

        }
    }


}

// The style holders set the selected style through this name.
fun StylesAdapter.setSelectedTechName(name: String) {
    // This only assigns the field and triggers no rebind, so highlights change as rows are next
    // bound.
    selectedTechName = name
}
