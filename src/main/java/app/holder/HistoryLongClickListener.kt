/*
 * Long-click handler for a history photo row that toggles that row's selection, turns selection
 * mode on, and returns true so the click counts as handled.
 */
package app.holder

import android.view.View

class HistoryLongClickListener(
    private val adapter: HistoryAdapter,
    private val holder: ConstraintCardHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.toggleSelection(adapterPosition = holder.adapterPosition)

        // A long click always enters selection mode
        val isSelectionMode: Boolean = true

             adapter.setSelectionMode( isSelectionMode)

        return true
    }
}
