/*
 * Shows one row per folder name, with the name as the row's text. It builds a fresh click listener
 * at each bind, so a recycled row passes on its current folder rather than an old one.
 */
package app.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogBinding
import app.holder.ToolItemHolder

/**
 * The picture grid's folder popup: one row per folder name; a tap hands the name to the callback.
 */
class FolderAdapter(
    private val items: List<String>,
    val callback: FolderInterface
) : RecyclerView.Adapter<ToolItemHolder>() {

    interface FolderInterface {
        fun onSelect(folder: String)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolItemHolder =
        ToolItemHolder(this, DialogBinding.inflateFolder(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ToolItemHolder, position: Int) {
        val folder = items[position]
        (holder.binding.container as TextView).text = folder
        // Uses mode 5, the holder's adapter and this row's folder string.
        holder.binding.root.setOnClickListener(ActionClickListener(5, holder.adapter, folder))
    }
}
