/*
 * RecyclerView adapter for StylesModel entries with two row kinds. getItemViewType always returns
 * VIEW_TYPE, which is 2, so only SettingsItemHolder rows are created. Each row shows the item's
 * image and name, and sets a badge's visibility from whether isUnlocked accepts a tier string
 * derived from groupId. A green or grey background marks the chosen entry: the first kind compares
 * against selectedPosition and attaches a SelectionClickListener. The second kind compares the
 * item's techName with a string saved in DesignPrefs under a key chosen by designType, and
 * attaches an AdapterClickListener.
 */
package app.holder

import engine.app.adshandler.AdapterClickListener

import app.purchase.SelectionClickListener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.binding2.CardBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

class StylesAdapter3(

    val items: List<StylesModel>,
    val designType: DesignType,
    context: Context, val onStyleSelected: (Int, String) -> Unit,
    val isUnlocked: (String) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returned for every position; the value 2 selects the second branch of onCreateViewHolder.
     */
    val VIEW_TYPE: Int = 2
    /**
     * Read only by PanelItemHolder rows to choose the highlighted position.
     */
    var selectedPosition: Int = 0
   /**
    * Read on every bind of a SettingsItemHolder row to find the saved choice.
    */
   val preferenceHelper = DesignPrefs(context)


    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
         // Stays empty when groupId is not 1, 2 or 3, and that empty string is what isUnlocked
         // then receives.
         var requiredTier = ""
         when (holder) {
            is PanelItemHolder -> {
               val binding = holder.binding
                // A null image falls back to resource id 0.
                binding.photoView.setImageResource(item.image ?: 0)
                binding.labelView.text = item.name

                // Hide the badge for the first item
                binding.imageView.isVisible = position != 0


                // Maps groupId to a tier key; for example, groupId 2 checks "REWARDED_FEATURE_2".
                when (item.groupId) {
                    1 -> {
                        requiredTier = "REWARDED_FEATURE_1"

                    }

                    2 -> {
                        requiredTier = "REWARDED_FEATURE_2"

                    }

                    3 -> {
                        requiredTier = "REWARDED_FEATURE_3"

                    }
                }
                // This result replaces the position-based visibility set a few lines above, so the
                // first row's badge also follows isUnlocked.
                if (holder.adapter.isUnlocked(requiredTier)){
                    binding.imageView.visibility = View.VISIBLE
                }else{
                    binding.imageView.visibility = View.GONE
                }

                // Highlight selected item
                if (holder.adapter.selectedPosition == position) {
                    binding.detailsLayout.background =
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_green)
                } else {
                    binding.detailsLayout.background =
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_grey)
                }

                // The listener receives adapter, position, item and code 2.
                binding.detailsLayout.setOnClickListener(SelectionClickListener(holder.adapter, position, item, 2))
            }

            is SettingsItemHolder -> {
               val binding = holder.binding
                // A null image clears the view, so a recycled row shows no earlier drawable.
                if (item.image != null) {
                    binding.photoView.setImageResource(item.image)
                } else {
                    binding.photoView.setImageDrawable(null)
                }

                binding.labelView.text = item.name

                // Hide the badge for the first item
                binding.imageView.isVisible = holder.position != 0
                // Same groupId-to-tier mapping as the other row kind.
                when (item.groupId) {
                    1 -> {
                        requiredTier = "REWARDED_FEATURE_1"

                    }

                    2 -> {
                        requiredTier = "REWARDED_FEATURE_2"

                    }

                    3 -> {
                        requiredTier = "REWARDED_FEATURE_3"

                    }
                }
                // Locked items hide the badge with INVISIBLE, so it keeps its space; the other row
                // kind uses GONE.
                if (holder.adapter.isUnlocked(requiredTier)){
                    binding.imageView.visibility = View.VISIBLE
                }else{
                    binding.imageView.visibility = View.INVISIBLE
                }
                // Highlight selected item
                val prefs = holder.adapter.preferenceHelper.prefs
                // The ordinal chooses the prefs key: 1 uses stickers, 2 logos and 3 tattoos. Any
                // other ordinal leaves the background untouched.
                when (holder.adapter.designType.ordinal) {
                    1 -> {
                        // The row is green only when the saved string equals techName. A missing
                        // key yields null for the comparison.
                        if (prefs.getString("design_type_stickers", null)
                            == item.techName
                        ) {
                            binding.detailsLayout.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_green)
                        } else {
                            binding.detailsLayout.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_grey)
                        }
                    }

                    2 -> {
                        if (prefs.getString("design_type_logos", null)
                            == item.techName
                        ) {
                            binding.detailsLayout.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_green)
                        } else {
                            binding.detailsLayout.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_grey)
                        }
                    }

                    3 -> {
                        if (prefs.getString("design_type_tattoos", null)
                            == item.techName
                        ) {
                            binding.detailsLayout.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_green)
                        } else {
                            binding.detailsLayout.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_grey)
                        }
                    }
                }
                // Argument order differs from the other row kind's listener: holder, then item,
                // then adapter, then code 2.
                binding.detailsLayout.setOnClickListener(AdapterClickListener(holder, item, holder.adapter, 2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 builds a PanelItemHolder and type 2 a SettingsItemHolder. Both layouts need the
        // same four child ids and differ in layout and in the last CardBinding argument.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(2131558466, parent, false)
                val layout = view as ConstraintLayout
                // Id reported when a required child view is missing
                var missingId = 2131362298
                // This first child is only checked for presence and is not passed to the binding;
                // the root layout fills both of the first two slots instead.
                if (ViewBindings.findChildViewById<View>(view, 2131362298) as ImageView? != null) {
                    // missingId moves forward before each lookup, so the exception names the first
                    // absent child.
                    missingId = 2131362421
                    val badgeView = ViewBindings.findChildViewById<View>(view, 2131362421) as ImageView?
                    if (badgeView != null) {
                        missingId = 2131362467
                        val photoView = ViewBindings.findChildViewById<View>(view, 2131362467) as ShapeableImageView?
                        if (photoView != null) {
                            missingId = 2131363076
                            val labelView = ViewBindings.findChildViewById<View>(view, 2131363076) as AppCompatTextView?
                            if (labelView != null) {
                                val binding = CardBinding(layout, layout, badgeView, photoView, labelView, 0)
                                return PanelItemHolder( this, binding)
                            }
                        }
                    }
                }
                // Thrown when any of the four children is missing, naming that id's resource.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = inflater.inflate(2131558467, parent, false)
                val layout = view as ConstraintLayout
                // Id reported when a required child view is missing
                var missingId = 2131362298
                // Same four presence checks as type 1, against the second layout.
                if (ViewBindings.findChildViewById<View>(view, 2131362298) as ImageView? != null) {
                    missingId = 2131362421
                    val badgeView = ViewBindings.findChildViewById<View>(view, 2131362421) as ImageView?
                    if (badgeView != null) {
                        missingId = 2131362467
                        val photoView = ViewBindings.findChildViewById<View>(view, 2131362467) as ShapeableImageView?
                        if (photoView != null) {
                            missingId = 2131363076
                            val labelView = ViewBindings.findChildViewById<View>(view, 2131363076) as AppCompatTextView?
                            if (labelView != null) {
                                val binding = CardBinding(layout, layout, badgeView, photoView, labelView, 1)
                                return SettingsItemHolder( this, binding)
                            }
                        }
                    }
                }
                // Thrown when any of the four children is missing, naming that id's resource.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
