/*
 * RecyclerView adapter that shows one toggle row per FilterModel, with the row at selectedPosition
 * checked and the others unchecked. Each row is built from an inflated layout whose two required
 * children are found by id and wrapped in a PairTextBinding. On bind, the row's root gets a
 * SelectionClickListener carrying the adapter, the position, the filter and the code 3.
 */
package app.holder

import app.purchase.SelectionClickListener

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import app.binding.PairTextBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.FilterModel

class FilterAdapter(
    val filters: List<FilterModel>,
    val onFilterSelected: (FilterModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the checked row, compared with each position on bind; it starts at the first
     * filter.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int) {
         // The cast holds because onCreateViewHolder only returns RelativeItemHolder, and that
         // holder is built with this adapter.
         val binding = (holder as RelativeItemHolder).binding
         val filter = filters[position]
        binding.secondaryText.text = filter.filterName
         (binding.primaryText as ToggleButton).isChecked = (position == holder.adapter.selectedPosition)


        (binding.root as RelativeLayout).setOnClickListener(SelectionClickListener(holder.adapter, position, filter, 3))
    }

    override fun onCreateViewHolder(
         parent: ViewGroup,  viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558736, parent, false)
        // Id reported when a required child view is missing
        var missingId = 2131363107
        val button = ViewBindings.findChildViewById<View>(view, 2131363107) as ToggleButton?
        if (button != null) {
            // missingId moves forward before each lookup, so the exception names the first child
            // that was not found; a missing text view reports the second id.
            missingId = 2131363143
            val textView = ViewBindings.findChildViewById<View>(view, 2131363143) as TextView?
            if (textView != null) {
                val binding = PairTextBinding(view as RelativeLayout, button, textView, 2)
                return RelativeItemHolder( this, binding)
            }
        }
        // Thrown when either child view is absent, naming that id's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
