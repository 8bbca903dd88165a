/*
 * Handles clicks in ImagesGridFragment, with mode picking the action: 0 shows a PermissionDialog,
 * 1 opens a folder dropdown, 2 logs an event and goes back, and any other value opens the system
 * app-details settings screen for this package. The folder dropdown is built anew on each click.
 * It passes the choice back to the fragment's viewModel2, which loads either all pictures or one
 * folder, while the fragment's header text is updated to match.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.viewholders.FolderAdapter
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.dialog.PermissionDialog
import engine.app.analytics.logGAEvents
import engine.app.openads.AppOpenAdsHandler

class ImagesGridClickListener(
    private val fragment: ImagesGridFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val dialog = PermissionDialog(object : PermissionDialog.OnClickToGrantPermission {
                    // Denying does nothing, so the grid stays as it is.
                    override fun onDeny() {
                    }

                    override fun onGrant() {
                        // Only the grant path starts the request; its result goes to the
                        // activity's launcher callback, so onPermissionGranted has nothing to do
                        // here.
                        ImagesGridFragment.ShowDialogPermissionCallback(fragment).invoke()
                    }

                    override fun onPermissionGranted(
                        permissions: MutableMap<String, Boolean>?
                    ) = Unit
                }).also { it.show(fragment.childFragmentManager, it.tag) }
            }
            1 -> {
                val binding = fragment.binding ?: return
                // Without a binding or a contentContainer the click is ignored; the container
                // serves both as the popup's anchor and as its context source.
                val container = binding.contentContainer as LinearLayout? ?: return
                val popupView = LayoutInflater.from(container.context)
                    .inflate(R.layout.pop_up_dropdown, null, false)
                // A layout lacking rvFolder throws NullPointerException naming the missing id,
                // rather than showing an empty popup.
                val rvFolder = ViewBindings.findChildViewById<View>(popupView, R.id.rvFolder) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + popupView.resources.getResourceName(
                            R.id.rvFolder
                        )
                    )
                val popupLayout = popupView as LinearLayout
                val metrics = DisplayMetrics()
                (container.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.getMetrics(metrics)
                // The popup is 30% of the screen height in pixels: on a display 2400 pixels tall
                // it is 720 pixels, with its width wrapping the content.
                val height = (metrics.heightPixels * 0.3).toInt()

                // Folder list from viewModel2, with the "all" entry first
                val folders = fragment.viewModel2.folders.value ?: emptyList()
                // The localized "all" label goes first, so it is always item 0; with null folders
                // the list holds only that entry.
                val dropdownItems = arrayListOf(fragment.getString(R.string.all))
                dropdownItems.addAll(folders)

                // The last argument makes the popup focusable, and the same window is dismissed
                // from the selection callback below.
                val popupWindow = PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, height, true)
                rvFolder.layoutManager = LinearLayoutManager(container.context)
                rvFolder.adapter = FolderAdapter(
                    dropdownItems,
                    object : FolderAdapter.FolderInterface {
                        override fun onSelect(folder: String) {
                            popupWindow.dismiss()
                            // Selection is matched by text, so a folder whose name equals the
                            // "all" label is handled as the "all" entry.
                            if (folder == fragment.getString(R.string.all)) {
                                fragment.binding?.tvHeader?.text = fragment.getString(R.string.my_albums)
                                fragment.viewModel2.allPictures()
                            } else {
                                fragment.binding?.tvHeader?.text = folder
                                fragment.viewModel2.selectFolder(folder)
                            }
                        }
                    }
                )
                popupWindow.showAsDropDown(container)
            }
            2 -> {
                fragment.logGAEvents("SELECT_IMG_BACK")
                (fragment.activity as MainActivity).onBackPressed()
            }
            else -> {
                AppOpenAdsHandler.fromActivity = false
                // The settings intent carries a package URI built from the activity's package
                // name, so the system opens this app's details page.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", fragment.activity?.packageName, null)
                fragment.startActivity(intent)
            }
        }
    }
}
