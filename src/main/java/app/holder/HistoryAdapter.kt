/*
 * RecyclerView adapter for HistoryImage entries that mixes photo rows with full-span banner rows,
 * where banner rows are entries whose viewType is 2. Photo rows decode the image file, show a
 * checked toggle and an overlay for selected entries, and get click, long-click and toggle
 * listeners built from this adapter and the holder. Selection lives in each entry's isSelected
 * flag plus selectedCount. toggleSelection flips one entry and reports the new count, while
 * setSelectionMode switches the mode, clears selections when turning it off and rebinds every row.
 * Changes reach the caller through the callbacks passed to the constructor.
 */
package app.holder

import engine.app.adshandler.AdapterClickListener

import android.app.Activity
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.binding.ToolbarBinding
import app.binding2.SimpleItemBinding
import androidx.viewbinding.ViewBindings
import app.viewholders.ActionClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.HistoryImage

import engine.app.adshandler.AHandler

class HistoryAdapter(
     activity: FragmentActivity,
    var images: ArrayList<HistoryImage>,
    val onImageClick: (String, Int) -> Unit,
    val onSelectionCountChanged: (Int) -> Unit,
    val onSelectionModeChanged: (Boolean) -> Unit,
    val onDeleteClick: (HistoryImage) -> Unit,
    val onShareClick: (List<String>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored as an Activity for the banner request made when a banner row is bound.
     */
    val activity: Activity = activity

    // Keep track of selected items
    var isSelectionMode = false
        private set // changed through setSelectionMode
    /**
     * Backing value for allSelected; this adapter only stores it and never reads it itself.
     */
    var flag = false
    /**
     * Raised and lowered by toggleSelection and reset to 0 by setSelectionMode(false) or by
     * binding a photo row outside selection mode. It is never recomputed from images.
     */
    var selectedCount = 0

    override fun getItemCount(): Int {
        return images.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any viewType other than 2 maps to 1, so entries with 0 or 3 both get a photo row.
        return if (images[position].viewType == 2)
            2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        // Type 2 gets the ad container row, and every other type falls through to the photo
        // layout.
        if (viewType == 2) {
            // Inflate footer layout

            val view = SimpleItemBinding.inflate(LayoutInflater.from(parent.context),parent)
            return CardItemHolder(this, view)

        }

        val view = LayoutInflater.from(parent.context).inflate(2131558582, parent, false)
        val layout = view as ConstraintLayout
        // Id reported when a required child view is missing
        var missingId = 2131362457
        // The three required children are looked up in order. missingId is set before each lookup,
        // so the exception names the first one that is absent.
        val photoView = ViewBindings.findChildViewById<View>(view, 2131362457) as ShapeableImageView?
        if (photoView != null) {
            missingId = 2131363107
            val button = ViewBindings.findChildViewById<View>(view, 2131363107) as ToggleButton?
            if (button != null) {
                missingId = 2131363229
                val overlayView = ViewBindings.findChildViewById<View>(view, 2131363229)
                if (overlayView != null) {
                    val binding = ToolbarBinding(layout, photoView, button, overlayView, 4)
                    return ConstraintCardHolder( this,binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewAttachedToWindow( holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewType = holder.itemViewType

        // Banner rows span every column. The cast requires the list to use
        // StaggeredGridLayoutManager and throws ClassCastException otherwise.
        if (viewType == 2) {
            val layoutParams = holder.itemView.layoutParams
            // For StaggeredGridLayoutManager, set full span on the holder's view.
            (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }
    }

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is CardItemHolder) {
            val binding = holder.binding
            // The old banner is removed first so a recycled container holds only the new one.
            binding.container.removeAllViews()
            // A new banner is requested for the "History" placement on each bind of this row.
            val bannerView = AHandler.getInstance().getBannerRectangle(holder.adapter.activity!!, "History")
            binding.container.addView(bannerView)
            return
        }
        // This local holds the single entry at this position and shadows the images list.
        var images = images[position]
        val holder = holder as ConstraintCardHolder
        // decodeFile returns null for an unreadable file, which leaves the image view empty.
        val bitmap = BitmapFactory.decodeFile(images.imagePath)
        val binding = holder.binding

        val image: ShapeableImageView = binding.titleView as ShapeableImageView
        val cardView: View = binding.toolbarView
        val iconView: ToggleButton = binding.iconView as ToggleButton

        image.setImageBitmap(bitmap)


        Log.d("ImageViewHolder","bindfvdgfigiogd A14 : ${images.isSelected}")

        // Highlight selected items for deletion
        if (images.isSelected) {
            // A selected entry shows its overlay and a checked toggle.
            cardView.visibility = View.VISIBLE
            iconView.isChecked = true
        } else {
            cardView.visibility = View.GONE
            iconView.isChecked = false
        }

        // Show/hide checkbox based on selection mode
          if (holder.adapter.isSelectionMode) {


             iconView.visibility = View.VISIBLE

        } else {
            // Clear selections when exiting selection mode
            images.isSelected = false
            // Each photo row bound outside selection mode clears its entry's flag and sets the
            // shared selectedCount to 0.
            holder.adapter.selectedCount = 0
            iconView.visibility = View.GONE
        }

      // The row click passes adapter, entry, holder and code 3. A long click goes to
      // HistoryLongClickListener, and a toggle tap goes to ActionClickListener with code 6.
      holder.itemView.setOnClickListener(AdapterClickListener(holder.adapter, images, holder, 3))

        holder.itemView.setOnLongClickListener(HistoryLongClickListener(holder.adapter, holder))

        iconView.setOnClickListener(ActionClickListener(6, holder.adapter, holder))


    }

    /**
     * Stores the mode, reports it through onSelectionModeChanged, and rebinds every row so toggles show or hide.
     * When disabled, every selection is cleared and a count of 0 is reported.
     */
    fun setSelectionMode(enabled: Boolean) {
        isSelectionMode = enabled
        if (!enabled) {
            images.forEach { it.isSelected = false }
            selectedCount = 0
            // The count of 0 is reported before onSelectionModeChanged fires.
            onSelectionCountChanged(selectedCount)
        }
        onSelectionModeChanged(isSelectionMode)
        // A full rebind is needed because toggle visibility on every row depends on the mode.
        notifyDataSetChanged()
    }



    /**
     * Only entries whose viewType is 1 change. For example, with a count of 2, toggling an
     * unselected photo sets its flag, raises the count to 3, reports 3 and rebinds that one row.
     */
    fun toggleSelection( adapterPosition: Int) {
        val image = images[adapterPosition]
        if (image.viewType == 1){
            // Toggle selection
            image.isSelected = !image.isSelected

            // Update count
            if (image.isSelected) {
                selectedCount++
            } else {
                selectedCount--
            }

            onSelectionCountChanged(selectedCount)

            // Update UI
            notifyItemChanged(adapterPosition)

        }
    }

    // Names the history screen and its click listener use for the members above
    var items: ArrayList<HistoryImage>
        get() = images
        set(value) { images = value }
    /**
     * Read-only aliases over the same list and mode, so callers and the adapter share one state.
     */
    val imageList: ArrayList<HistoryImage> get() = images
    val selectionMode: Boolean get() = isSelectionMode
    var allSelected: Boolean
        get() = flag
        set(value) { flag = value }
    val onDelete: (HistoryImage) -> Unit get() = onDeleteClick
}
