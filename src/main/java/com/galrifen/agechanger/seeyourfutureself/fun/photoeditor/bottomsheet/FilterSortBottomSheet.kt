/*
 * Shows a bottom sheet that lists FilterModel entries for picking either a filter or a sort order,
 * chosen by dialogType, and writes the choice into the activity-scoped SortViewModel. onCreateView
 * inflates the layout and checks that three child views exist before building a ToolbarBinding.
 * onViewCreated sets the title, observes the LiveData for the current mode to highlight the
 * current entry, and wires a FilterAdapter whose clicks go to onItemClick. A click updates the
 * view model, passes the entry's filterType to onFilterSelected and closes the sheet. The callback
 * and list come only through the constructor, so a sheet the system recreates closes itself at
 * once.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.bottomsheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.ToolbarBinding
import app.holder.FilterAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DialogType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.FilterModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.SortViewModel

import androidx.viewbinding.ViewBindings

class FilterSortBottomSheet (
    private val onFilterSelected: (String) -> Unit = {},
    private val dialogType: DialogType = DialogType.FILTER,
    private val filters: List<FilterModel> = emptyList()
) : BottomSheetDialogFragment() {

    // Set only between onCreateView and onDestroyView; the !! uses below expect the view to exist.
    private var binding: ToolbarBinding? = null
    private lateinit var viewModel: SortViewModel
    private lateinit var adapter: FilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeImageCropping)
        // Scoped to the activity, so this sheet shares the same instance with anything else using
        // this activity's provider.
        viewModel = ViewModelProvider(requireActivity()).get(SortViewModel::class.java)
        // Restored by the system without its callback and lists, so it closes
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated by raw resource id; the ids looked up below must match children of that layout.
        val view = inflater.inflate(2131558557, container, false)
        // Look up the required child views; the id of the first missing one is reported
        var missingId = 2131362497
        val iconView = ViewBindings.findChildViewById<View>(view, 2131362497) as AppCompatImageView?
        if (iconView != null) {
            missingId = 2131362922
            val titleView = ViewBindings.findChildViewById<View>(view, 2131362922) as RecyclerView?
            if (titleView != null) {
                missingId = 2131363142
                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363142) as TextView?
                if (toolbarView != null) {
                    // ToolbarBinding needs a LinearLayout root; any other root type throws
                    // ClassCastException here.
                    val root = view as LinearLayout
                    binding = ToolbarBinding(root, iconView, titleView, toolbarView)
                    return root
                }
            }
        }
        // Reached only when a child lookup returned null; because the checks run in order,
        // missingId names the first view not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (dialogType) {
            DialogType.FILTER -> {
                (binding!!.toolbarView as TextView).text = getString(R.string.filter)
                // LiveData delivers only once the view lifecycle is STARTED, which comes after
                // adapter is assigned further down.
                viewModel.sortOptions.observe(viewLifecycleOwner, Observer { filter ->
                    val position = filters.indexOfFirst { it.filterType == filter }

                    // A value that matches no entry in filters leaves the current highlight
                    // unchanged.
                    if (position != -1) {
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()

                        Log.d("TAG", "observeFilterSelection: $filter")
                    }
                })

            }

            DialogType.SORT -> {
                (binding!!.toolbarView as TextView).text = getString(R.string.sort)
                viewModel.selectedSort.observe(viewLifecycleOwner) { selectedSort ->
                    val position = filters.indexOfFirst{ it.filterType == selectedSort }

                    if (position != -1) {
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                    }
                }

            }
        }

        // The same filters list feeds both the rows and the position lookups in the observers, so
        // their indices line up.
        adapter = FilterAdapter(filters, ::onItemClick)
        (binding!!.titleView as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding!!.titleView as RecyclerView).adapter = adapter
        // The icon view works as the close button.
        binding!!.iconView.setOnClickListener{ dismiss() }
    }

    private fun onItemClick(filter: FilterModel) {
        Log.d("TAG", "onItemClick: ${filter.filterType}")
        when (dialogType) {
            DialogType.FILTER -> {
                val filterSelected = filter.filterType
                // Writes the LiveData directly and then resets sort to "Latest", so picking a
                // filter always restarts the sort order.
                viewModel.sortOptions.value = filterSelected
                viewModel.setSelectedSort("Latest")
            }

            DialogType.SORT -> {
                viewModel.setSelectedSort(filter.filterType)
            }
        }
        // Called in both modes with the raw filterType, after the view model has been updated.
        onFilterSelected(filter.filterType)
        dismiss()
    }


}
