/*
 * Click handler for the history screen where one class serves several buttons and the action
 * number fixed at construction decides what a click does. Actions 0 and 3 log an analytics event,
 * then either open a delete dialog that calls back into the fragment's onDelete or pass the
 * selected image paths to the adapter's share callback. Actions 1 and 2 open the same bottom sheet
 * in filter or sort mode with the fragment's lists. Any other number acts as back: it leaves
 * selection mode if active, otherwise pops the navigation stack.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.bottomsheet.FilterSortBottomSheet
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.dialog.DeleteDialog
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DialogType
import engine.app.analytics.logGAEvents

class HistoryClickListener(private val fragment: HistoryFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.logGAEvents("HISTORY_DELETE")
                // onDelete is passed as a function reference, so the dialog calls back into this
                // fragment instance.
                val dialog = DeleteDialog(fragment::onDelete)
                dialog.show(fragment.childFragmentManager, dialog.tag)
            }
            1 -> {
                val filters = fragment.filterList
                val type = DialogType.FILTER
                // Shown on the child fragment manager, so the sheet belongs to the history
                // fragment rather than the activity.
                val bottomSheet = FilterSortBottomSheet(HistoryFragment.FilterBottomSheetCallback(type, fragment), type, filters)
                bottomSheet.show(fragment.childFragmentManager, bottomSheet.tag)
            }
            2 -> {
                val sorts = fragment.sortList
                val type = DialogType.SORT
                val bottomSheet = FilterSortBottomSheet(HistoryFragment.FilterBottomSheetCallback(type, fragment), type, sorts)
                bottomSheet.show(fragment.childFragmentManager, bottomSheet.tag)
            }
            3 -> {
                fragment.logGAEvents("HISTORY_SHARE")
                val adapter = fragment.adapter
                // Share the paths of the selected images
                val selectedPaths = adapter.imageList.filter { it.isSelected }.map { it.imagePath }
                // With nothing selected this passes an empty list; with two of five items
                // selected, just those two paths in list order.
                adapter.onShareClick.invoke(selectedPaths)
            }
            else -> {
                 // While selecting, back only leaves selection mode and stays on this screen.
                 if (fragment.adapter.selectionMode) {
                     fragment.exitSelectionMode()
                     fragment.adapter.setSelectionMode(false)
                 } else {
                     fragment.logGAEvents("HISTORY_BACK")
                     fragment.findNavController().popBackStack()
                 }
            }
        }
    }
}
