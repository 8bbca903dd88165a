/*
 * Shows the saved images from the images database as a two-column grid that the user can filter by
 * design type, sort by timestamp, open, select, delete and share. Database rows arrive through a
 * LiveData observer into allImages. Every change of rows, filter or sort runs applyFilterAndSort,
 * which rebuilds the adapter list with placeholder entries mixed in among the images. The adapter
 * calls back into setSelectionCount, shouldEnableSelection, deleteDataFromDb and showShareDialog,
 * while the toolbar and the back callback switch selection mode through enterSelectionMode and
 * exitSelectionMode. Checked paths live in selectedPaths so they survive list rebuilds until
 * selection mode ends, and the binding exists only between onViewCreated and onDestroyView.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import app.holder.HistoryAdapter
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoRequestViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DialogType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.FilterModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.HistoryImage
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.SortViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ListBinding
import app.binding2.SearchBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
@SuppressLint("NotifyDataSetChanged")
class HistoryFragment : Hilt_HistoryFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so callbacks that can run after the view
     * is gone read it through safe calls.
     */
    var binding: ListBinding? = null
    /**
     * Shared with the activity and left public so FilterBottomSheetCallback can write the chosen
     * filter or sort into it.
     */
    lateinit var filterViewModel: SortViewModel
    /**
     * Pairs each filter key with its localized label; the keys must match the designType values
     * stored with the images and the keys handled in applyFilterAndSort.
     */
    private lateinit var filterModels: List<FilterModel>
    private lateinit var sortModels: List<FilterModel>

    private lateinit var imagesViewModel: ImagesInfoRequestViewModel
    lateinit var adapter: HistoryAdapter

    /**
     * The last filtered and sorted list, without placeholder entries; it stays null until
     * applyFilterAndSort first runs, and setSelectionCount compares counts against its size.
     */
    private var historyImages: List<HistoryImage>? = null


    /**
     * Every row from the database, unfiltered; applyFilterAndSort derives each displayed list from
     * it.
     */
    private var allImages: List<ImagesInfoData> = emptyList()

    /**
     * Image paths that stay checked across list rebuilds; only exitSelectionMode empties it.
     */
    private val selectedPaths = mutableSetOf<String>()

    /**
     * Enabled only while selection mode is on, so the system back press leaves selection mode
     * instead of navigating away.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (adapter.selectionMode) {
                    adapter.setSelectionMode(false)
                    exitSelectionMode()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ListBinding.bind(view)

        filterViewModel = ViewModelProvider(requireActivity()).get(SortViewModel::class.java)

        // These defaults are set before the observers are registered, and LiveData hands its
        // current value to a new observer, so the first list is built as All, Latest.
        filterViewModel.selectedFilter.value = "All"
        filterViewModel.setSelectedSort("Latest")

        filterModels = listOf(
            FilterModel("All", getString(R.string.all)),
            FilterModel("Sticker", getString(R.string.stickers)),
            FilterModel("Tattoo", getString(R.string.tattoos)),
            FilterModel("Logo", getString(R.string.logos)),
            FilterModel("Age Changer", getString(R.string.age_changer)),
            FilterModel("Cartoonify", getString(R.string.cartoonify)),
            FilterModel("Text to Image", getString(R.string.text_to_image)),
            FilterModel("Image to Image", getString(R.string.image_to_image)),
        )

        // Sort models based on Resource IDs
        sortModels = listOf(
            FilterModel("Latest", getString(R.string.latest)),
            FilterModel("Oldest", getString(R.string.oldest))
        )

        // Registered against viewLifecycleOwner, so the callback is removed together with the
        // view.
        onBackPressedCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )

        filterViewModel = ViewModelProvider(requireActivity()).get(SortViewModel::class.java)

        imagesViewModel =
            ViewModelProvider(requireActivity()).get(ImagesInfoRequestViewModel::class.java)

        // The toolbar action starts hidden until data arrives, because updateEmptyState shows it
        // only when there are images.
        binding?.loadingView?.run {
            with(toolbarView) {
                setOnClickListener(this@HistoryFragment)
                isVisible = true
            }
            with(iconView as MaterialToolbar) {
                setNavigationOnClickListener(HistoryClickListener(this@HistoryFragment, 4))
            }
            with(titleView as AppCompatTextView) {
                text = getString(R.string.history)
            }
        }

        binding?.recycler?.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // The adapter has to be assigned before observeViewModel and observeFilterAndSort run,
            // because applyFilterAndSort reads adapter.items and adapter.selectionMode.
            this@HistoryFragment.adapter = HistoryAdapter(
                requireActivity(),
                ArrayList(),
                this@HistoryFragment::onItemClick,
                this@HistoryFragment::setSelectionCount,
                this@HistoryFragment::shouldEnableSelection,
                this@HistoryFragment::deleteDataFromDb,
                this@HistoryFragment::showShareDialog
            )
            adapter = this@HistoryFragment.adapter
        }

        binding?.run {
            // Each view gets a HistoryClickListener, told apart by its integer code.
            statusView.setOnClickListener(HistoryClickListener(this@HistoryFragment, 3))
            titleView.setOnClickListener(HistoryClickListener(this@HistoryFragment, 0))
            subtitleView.setOnClickListener(HistoryClickListener(this@HistoryFragment, 1))
            sortView.setOnClickListener(HistoryClickListener(this@HistoryFragment, 2))
        }

        observeViewModel()
        observeFilterAndSort()
    }


    private fun observeViewModel() {
        // Each database emission replaces allImages and rebuilds the list. The coroutine in
        // applyFilterAndSort suspends on its IO step, so these two lines run first, and the empty
        // state is then set again from the filtered list.
        imagesViewModel.loadAllImageInfo().observe(viewLifecycleOwner) { imageInfoList ->
            allImages = imageInfoList
            applyFilterAndSort()
            updateEmptyState(allImages.isNotEmpty())
            binding?.container?.isVisible = allImages.isNotEmpty()
            Log.d("HistoryFragment", "observeViewModel: $allImages")
        }
    }

    /**
     * Choosing a new filter also resets the sort to Latest, which fires the sort observer too, so
     * the list can be rebuilt twice for one filter change.
     */
    private fun observeFilterAndSort() {
        filterViewModel.selectedFilter.observe(viewLifecycleOwner) {
            filterViewModel.setSelectedSort("Latest")
            applyFilterAndSort()
        }
        filterViewModel.selectedSort.observe(viewLifecycleOwner) {
            applyFilterAndSort()
        }
    }

    private fun applyFilterAndSort() {
        lifecycleScope.launch {
            // selectedPaths takes the checked state of the paths in the current adapter list, so
            // items keep it after a filter or sort rebuilds the list; hidden items keep theirs.
            val checkedPaths = adapter.items.filter { it.isSelected }.map { it.imagePath }.toSet()
            selectedPaths.addAll(checkedPaths)
            selectedPaths.removeAll(adapter.items.map { it.imagePath } - checkedPaths)

            // Null LiveData values fall back to the same defaults that onViewCreated sets.
            val filter = filterViewModel.selectedFilter.value ?: "All"
            val sort = filterViewModel.selectedSort.value ?: "Latest"

            // Maps the internal key to its localized label; a key missing from this list leaves
            // the subtitle text null.
            binding?.subtitleView?.text = when (filter) {
                "All" -> getString(R.string.all)
                "Sticker" -> getString(R.string.stickers)
                "Logo" -> getString(R.string.logos)
                "Tattoo" -> getString(R.string.tattoos)
                "Age Changer" -> getString(R.string.age_changer)
                "Cartoonify" -> getString(R.string.cartoonify)
                "Text to Image" -> getString(R.string.text_to_image)
                "Image to Image" -> getString(R.string.image_to_image)
                else -> null
            }

            binding?.sortView?.text = when (sort) {
                "Latest" -> getString(R.string.latest)
                "Oldest" -> getString(R.string.oldest)
                else -> null
            }

            val filteredImages = if (filter == "All") {
                allImages
            } else {
                // Matching is an exact string comparison, so an image whose designType is spelled
                // differently from the keys shows only under All.
                allImages.filter { imageInfo -> imageInfo.designType == filter }
            }

            Log.d("applyFilterAndSort", "Filtered data size: $filter")

            // Sorting by timestamp; an unknown sort key keeps the database order.
            val sortedImages = when (sort) {
                "Latest" -> filteredImages.sortedByDescending { it.timestamp }
                "Oldest" -> filteredImages.sortedBy { it.timestamp }
                else -> filteredImages
            }

            // Each image is rebuilt checked if its path is in selectedPaths, which restores the
            // checks after filtering or sorting.
            historyImages = sortedImages.map {
                HistoryImage(it.imgPath, it.imgPath in selectedPaths)
            }

            Log.d("applyFilterAndSort", "historyImages data size: ${historyImages?.size}")

            val selectedCount = historyImages?.count { it.isSelected }
            Log.d(
                "applyFilterAndSort",
                "Selected count: $selectedCount / Total: ${historyImages?.size}"
            )

            // The Selected title is refreshed only in selection mode; outside it the title stays
            // History.
            if (adapter.selectionMode) {
                (binding?.loadingView?.titleView as TextView?)?.text = getString(R.string.selected, selectedCount)
            }

            val listToShow = historyImages ?: emptyList()
            // Builds the display list on the IO dispatcher and resumes on the main thread before
            // the adapter is touched.
            val history = withContext(Dispatchers.IO) {
                val displayList = mutableListOf<HistoryImage>()
                var count = 0
                // With 10 images, count reaches 4 once, so one placeholder follows the 4th image
                // and the list holds 11 entries; the next ones would follow the 12th and 20th
                // images.
                listToShow.forEach { img ->
                    count++
                    displayList.add(img)
                    // Placeholder item (view type 2) after the 4th image and then after every 8th
                    if (count == 4 || (count > 4 && (count - 4) % 8 == 0)) {
                        displayList.add(HistoryImage("", false, 2))
                    }
                }
                displayList
            }
            // An empty result leaves the adapter holding its previous items; the recycler is
            // hidden by updateEmptyState below instead.
            if (history.isNotEmpty()) {
                // The adapter gets its own copy, so later changes to the local list do not reach
                // it.
                adapter.items = ArrayList(history)
                adapter.notifyDataSetChanged()
            }

            updateEmptyState(!historyImages.isNullOrEmpty())
        }
    }

    /**
     * Shows the empty view when there is no data and hides the grid and the toolbar action.
     */
    private fun updateEmptyState(hasData: Boolean) {
        binding?.run {
            emptyState.isVisible = hasData.not()
            recycler.isVisible = hasData
            loadingView.toolbarView.isVisible = hasData
        }
    }


    /**
     * The toolbar action switches between entering selection mode and toggling Select all or
     * Unselect all inside it.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding?.loadingView?.toolbarView -> {
                if (adapter.selectionMode) {
                    adapter.apply {
                        // The count is rebuilt from zero: unselecting leaves it at 0, and
                        // selecting counts only viewType 1 entries, so placeholders are never
                        // checked or counted.
                        selectedCount = 0
                        if (allSelected) {
                            items.forEach { it.isSelected = false }
                            allSelected = false
                        } else {
                            items.forEach {
                                if (it.viewType == 1) {
                                    it.isSelected = true
                                    selectedCount++
                                }
                            }
                            allSelected = true
                        }

                        onSelectionCountChanged(selectedCount)
                        // Every row is redrawn because any item's checkbox may have changed.
                        notifyItemRangeChanged(0, items.size)

                        (binding?.loadingView?.toolbarView as TextView?)?.text =
                            if (allSelected) getString(R.string.unselect_all)
                            else getString(R.string.select_all)
                    }
                } else {
                    adapter.setSelectionMode(true)
                    enterSelectionMode()
                }
            }
        }
    }


    /**
     * Used as the result callback of a bottom sheet and routes the chosen key to the filter or the
     * sort LiveData by dialog type; other dialog types are ignored.
     */
    class FilterBottomSheetCallback(
        private val type: DialogType,
        private val fragment: HistoryFragment
    ) : (String) -> Unit {
        override fun invoke(filterOrSortName: String) {
            when (type) {
                DialogType.FILTER -> fragment.filterViewModel.selectedFilter.value = filterOrSortName
                DialogType.SORT -> fragment.filterViewModel.setSelectedSort(filterOrSortName)
                else -> Unit
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Clears the remembered paths and disables the back callback before the binding check, so both
     * happen even when the view is already gone.
     */
    fun exitSelectionMode() {
        onBackPressedCallback.isEnabled = false
        selectedPaths.clear()
        with(binding ?: return) {
            with(loadingView) {
                iconView.also {
                    (it as MaterialToolbar).navigationIcon =
                        ContextCompat.getDrawable(context ?: return, R.drawable.ic_back_button_black)
                }

                (toolbarView as TextView).text = getString(R.string.select_item)
                titleView.also { (it as AppCompatTextView).text = getString(R.string.history) }
            }

            // Hides the selection footer and shows the container again, undoing what
            // setSelectionCount hides.
            footerView.isVisible = false

            container.isVisible = true
        }
    }

    /**
     * Turns on the back callback and swaps the toolbar to a close icon and the Select all label;
     * the adapter's own mode is switched by the caller.
     */
    fun enterSelectionMode() {
        onBackPressedCallback.isEnabled = true
        with(binding ?: return) {
            with(loadingView) {
                iconView.also {
                    (it as MaterialToolbar).navigationIcon = ContextCompat.getDrawable(
                        context ?: return,
                        R.drawable.baseline_close_24
                    )
                }

                (toolbarView as TextView).text = getString(R.string.select_all)
            }
        }
    }

    /**
     * For each checked item, the file is deleted if it exists, the entry is removed from the
     * adapter with an item-removed animation, and adapter.onDelete is called with it.
     */
    fun deleteSelectedImages() {
        val toDelete = adapter.items.filter { it.isSelected }
        toDelete.forEach {
            val path = it.imagePath
            val file = File(path)
            if (file.exists()) file.delete()
            // The index is looked up again for each item because earlier removals shift the
            // positions.
            val index = adapter.items.indexOf(it)
            adapter.items.remove(it)
            adapter.notifyItemRemoved(index)
            adapter.onDelete(it)
        }
        Toast.makeText(getContext(), "Image deleted", Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the preview screen and passes the path under historyImgPath, the key the destination
     * must read; showFullAd is then called with this screen's labels.
     */
    private fun onItemClick(
        imagePath: String, position: Int
    ) {
        val bundle = Bundle()
        bundle.putString("historyImgPath", imagePath)

        findNavController().navigate(
            R.id.action_Menu_to_Preview, bundle
        )

        showFullAd("History", "item_preview")

    }

    /**
     * Called by the adapter with the current selected count. allSelected is true only when the
     * count equals the image count without placeholders; for 6 images, 6 selected flips the label
     * to Unselect all.
     */
    private fun setSelectionCount(count: Int) {
        (binding?.loadingView?.titleView as TextView?)?.text = getString(R.string.selected, count)
        adapter.allSelected = historyImages != null && count == historyImages!!.size
        (binding?.loadingView?.toolbarView as TextView?)?.text =
            if (adapter.allSelected) getString(R.string.unselect_all)
            else
                getString(R.string.select_all)
        // The footer with the selection actions is shown only while at least one item is checked.
        binding?.footerView?.isVisible = if (count > 0) true else false
        binding?.container?.isVisible = false
    }

    /**
     * Lets the adapter switch the fragment's toolbar and back handling into or out of selection
     * mode.
     */
    private fun shouldEnableSelection(enableSelection: Boolean) {
        if (enableSelection) {
            enterSelectionMode()
        } else {
            exitSelectionMode()
        }
    }

    /**
     * Removes the row through MainActivity's view model, so the host must be MainActivity.
     * Selection mode ends at once without waiting for the deletion, and the new database emission
     * then rebuilds the list.
     */
    private fun deleteDataFromDb(imageInfo: HistoryImage) {
        lifecycleScope.launch {
            val mainActivity = activity as MainActivity
            mainActivity.imagesViewModel.deleteImageInfo(imageInfo.imagePath)
        }
        adapter.setSelectionMode(false)
        exitSelectionMode()
    }

    /**
     * A single image shows its preview from the first path with the close button, while several
     * images hide the preview and show the right icon instead.
     */
    private fun showShareDialog(list: List<String>) {
        val dialogBinding = SearchBinding.inflate(layoutInflater)
        val dialog =
            context?.let { BaseFragment.createCenteredDialog(it, dialogBinding.rootLayout) }

        with(dialogBinding) {
            inputView.isVisible = false
            contentLayout.isVisible = true

            if (list.size > 1) {
                avatarView.isVisible = false
                (closeButton as View).isVisible = false
                (rightIcon as View).isVisible = true
            } else {
                (rightIcon as View).isVisible = false
                avatarView.isVisible = true
                (closeButton as View).isVisible = true

                avatarView.setImageURI(
                    list[0].toUri()
                )
            }

            // When the feature is locked, the left icon is shown and showFullAd is called before
            // the dialog opens.
            if (isFeatureLocked("REWARDED_FEATURE_8")) {
                leftIcon.isVisible = true
                showFullAd("History", "default")
            }

            (subtitleView as TextView).text = getString(R.string.share_with)

            footerText.text = getString(R.string.share_message)
            caption.text = getString(R.string.share)

            val listener = ShareDialogClickListener(this@HistoryFragment, list, dialog, 1)
            contentLayout.setOnClickListener(listener)

            // shareImagesWithWatermark returns as soon as it has started its background work, so
            // the dialog is dismissed before sharing finishes.
            titleView.setOnClickListener {
                lifecycleScope.launch {
                    shareImagesWithWatermark(list)
                    dialog?.dismiss()
                }
            }
            (titleView as TextView).text = getString(R.string.social_media)

            iconView.setOnClickListener(DismissClickListener(dialog, 4))
            dialog?.show()
        }
    }

    /**
     * Shows a non-cancelable progress dialog, and ImageUtils.shareImages closes it through its
     * completion callback.
     */
    fun shareImagesWithWatermark(list: List<String>) {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage("Processing images, please wait...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        // This scope is a new one and is not tied to the fragment's lifecycle, so the work keeps
        // running after the view is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            val context = context ?: return@launch
            ImageUtils.shareImages(context as ContextWrapper, list) {
                progressDialog.dismiss()
            }
        }
    }

    // Names HistoryClickListener uses: the filter and sort choices and the delete confirmed
    val filterList: List<FilterModel> get() = filterModels
    /**
     * Both getters read lateinit lists, so calling them before onViewCreated throws.
     */
    val sortList: List<FilterModel> get() = sortModels

    /**
     * Runs the same deletion of checked images as deleteSelectedImages.
     */
    fun onDelete() = deleteSelectedImages()
}
