/*
 * Shows the device's gallery images in a four-column grid and lets the user pick one photo to
 * carry into the next editing screen. Image lists come from the activity-scoped
 * ImagesGridViewModel: observeImages puts each selectedFolder emission into a new HomeAdapter, and
 * ShowFolderPopupCallback reloads a folder on demand. The style name, style group id, design type
 * and trending flag arrive through arguments and PairLiveDataViewModel, and are forwarded in the
 * bundles built by navigateForward and onImageClick. A picked image is resolved to a file path,
 * decoded and passed to ImageLabelingHelper, which decides between a dialog and navigation. The
 * two flags from MainActivity.mediaPermissionState decide whether images load and which layouts
 * are shown.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.GalleryImageData
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.SectionedImages
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.ImagesGridViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import app.binding2.ResultPanelBinding
import app.binding.ToolbarBinding
import app.holder.HomeAdapter
import vision.ImageLabelingHelper
import com.google.android.material.appbar.MaterialToolbar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import dialog.DialogBinding
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import engine.app.analytics.EngineAnalyticsConstant
import java.io.File

@AndroidEntryPoint
class ImagesGridFragment : Hilt_ImagesGridFragment() {

    /**
     * Scoped to the activity through activityViewModels, so the folder and image LiveData outlive
     * this fragment's view and are the same instance that ShowFolderPopupCallback writes to.
     */
    val viewModel2: ImagesGridViewModel by activityViewModels()
    /**
     * Reassigned on every selectedFolder emission; a null emission is kept here as null, while the
     * adapter gets an empty list instead.
     */
    private var images: List<SectionedImages>? = null

    /**
     * These four values are forwarded unchanged in every bundle this fragment builds;
     * selectedStyle and styleGroupId come from the shared pair LiveData, and designType and
     * isFromTrending come from the arguments.
     */
    private var selectedStyle: String? = null
    private var sharedViewModel: PairLiveDataViewModel? = null
    private var designType: DesignType? = null
    private var styleGroupId: Int = 0
    private var isFromTrending = false

    /**
     * Starts at the same id that onViewCreated looks up for the second radio button;
     * initialRadioId reads and writes this same field.
     */
    var selectedRadioId = 2131362863

    /**
     * Non-null only between onViewCreated and onDestroyView; every access goes through a safe
     * call, so callbacks that arrive after the view is gone change nothing.
     */
    var binding: ResultPanelBinding? = null

    /**
     * Marks a resume that follows a pause. On the first resume after onViewCreated it is false, so
     * no extra load happens; after pause then resume it is true, so onResume reloads once and
     * clears it.
     */
    private var needsReload = false

    /**
     * Enabled from the start: a back press pops the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    /**
     * Registering with this fragment as the lifecycle owner keeps the callback active only while
     * the fragment is started and removes it when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         activity
            ?.onBackPressedDispatcher
            ?.addCallback(this, backPressedCallback)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cleared so that a newly created view does not reload on its first resume; onViewCreated
        // starts observing instead.
        needsReload = false
    }

    override fun onPause() {
        // Set before super.onPause so that the next onResume can see it.
        needsReload = true
        super.onPause()
    }

    override fun onResume() {

        // From API 34 both permission flags matter; on older levels only the first one is checked.
        if (Build.VERSION.SDK_INT >= 34) {

            println("ImagesGridFragment.onViewCreated459458548 003")

            // The second flag takes precedence: rootLayout is shown and the full image list is
            // reloaded when needed.
            if ((activity as MainActivity).mediaPermissionState().second) {
                binding?.rootLayout?.visibility = View.VISIBLE

                if (needsReload) {
                    // If context is null, the return leaves onResume at once, before any later
                    // steps run.
                    viewModel2.loadAllImages((context ?: return) as ContextWrapper)
                    needsReload = false
                }
            } else if ((activity as MainActivity).mediaPermissionState().first) {

                println("ImagesGridFragment.onViewCreated459458548 004")

                binding?.rootLayout?.visibility = View.GONE

                if (needsReload) {
                    viewModel2.loadAllImages((context ?: return) as ContextWrapper)
                    needsReload = false
                }
            }

        } else {

            println("ImagesGridFragment.onViewCreated459458548 005")


            // When the first flag is false, nothing is reloaded and needsReload stays true until a
            // later resume.
            if ((activity as MainActivity).mediaPermissionState().first){

                println("ImagesGridFragment.onViewCreated459458548 006")

                binding?.rootLayout?.visibility = View.GONE

                if (needsReload) {
                    viewModel2.loadAllImages((context ?: return) as ContextWrapper)
                    needsReload = false
                }
            }

        }



        super.onResume()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every required child view has to be present, as generated view binding code demands
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup fails in one of two ways: an absent view throws NullPointerException with
        // the resource name, and a view of another type throws ClassCastException at the cast.
        val firstTextView = ViewBindings.findChildViewById<View>(view, 2131362076) as TextView?
            ?: missingView(view, 2131362076)
        val appCompatTextView = ViewBindings.findChildViewById<View>(view, 2131362103) as AppCompatTextView?
            ?: missingView(view, 2131362103)
        val constraintLayout = ViewBindings.findChildViewById<View>(view, 2131362167) as ConstraintLayout?
            ?: missingView(view, 2131362167)
        // The result is discarded; the lookup only enforces that this view is present.
        ViewBindings.findChildViewById<View>(view, 2131362430) as AppCompatImageView?
            ?: missingView(view, 2131362430)
        val includedView = ViewBindings.findChildViewById<View>(view, 2131362540)
            ?: missingView(view, 2131362540)
        val includedLayout = includedView as LinearLayout
        // This child is searched inside the included LinearLayout, not from the root, so it must
        // sit under that layout.
        ViewBindings.findChildViewById<View>(includedLayout, 2131362457) as ImageView?
            ?: missingView(includedLayout, 2131362457)
        ViewBindings.findChildViewById<View>(view, 2131362566) as ConstraintLayout?
            ?: missingView(view, 2131362566)
        val firstLinearLayout = ViewBindings.findChildViewById<View>(view, 2131362581) as LinearLayout?
            ?: missingView(view, 2131362581)
        val secondLinearLayout = ViewBindings.findChildViewById<View>(view, 2131362582) as LinearLayout?
            ?: missingView(view, 2131362582)
        val progressBar = ViewBindings.findChildViewById<View>(view, 2131362593) as ProgressBar?
            ?: missingView(view, 2131362593)
        val imageView = ViewBindings.findChildViewById<View>(view, 2131362834) as ImageView?
            ?: missingView(view, 2131362834)
        val radioGroup = ViewBindings.findChildViewById<View>(view, 2131362844) as RadioGroup?
            ?: missingView(view, 2131362844)
        val firstRadioButton = ViewBindings.findChildViewById<View>(view, 2131362862) as RadioButton?
            ?: missingView(view, 2131362862)
        val secondRadioButton = ViewBindings.findChildViewById<View>(view, 2131362863) as RadioButton?
            ?: missingView(view, 2131362863)
        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362921) as RecyclerView?
            ?: missingView(view, 2131362921)
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363109)
            ?: missingView(view, 2131363109)
        // The toolbar subtree gets its own binding, which then takes its place in
        // ResultPanelBinding's argument list.
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        ViewBindings.findChildViewById<View>(view, 2131363177) as AppCompatTextView?
            ?: missingView(view, 2131363177)
        val secondTextView = ViewBindings.findChildViewById<View>(view, 2131363159) as TextView?
            ?: missingView(view, 2131363159)
        ViewBindings.findChildViewById<View>(view, 2131363233) as LinearLayout?
            ?: missingView(view, 2131363233)

        // The arguments are positional, so their order must match ResultPanelBinding's
        // constructor; the root itself must be a RelativeLayout or the cast throws.
        binding = ResultPanelBinding(
            view as RelativeLayout,
            firstTextView,
            appCompatTextView,
            constraintLayout,
            firstLinearLayout,
            secondLinearLayout,
            progressBar,
            imageView,
            radioGroup,
            firstRadioButton,
            secondRadioButton,
            recyclerView,
            toolbarBinding,
            secondTextView
        )
        // Uses the activity as its ViewModelStoreOwner, so any fragment of the same activity that
        // asks for it gets the same pair LiveData.
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(PairLiveDataViewModel::class.java)

        ((binding?.pagerView as ToolbarBinding?)?.toolbarView as MaterialToolbar?)?.setNavigationOnClickListener(
            ImagesGridClickListener(this, 2)
        )

        binding?.headerText?.setOnClickListener(
            ImagesGridClickListener(
                this,
                3
            )
        )
        (binding?.captionText as RadioGroup?)?.setOnCheckedChangeListener(
            ImageSourceCheckedListener(this)
        )

        // GridSpanSizeLookup decides for each adapter position how many of the four spans an item
        // takes.
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.spanSizeLookup = GridSpanSizeLookup(this, 0)
        (binding?.animatedText as RecyclerView?)?.layoutManager = layoutManager


        // Below API 34, rootLayout is always hidden here; onResume may change its visibility again
        // later.
        if (Build.VERSION.SDK_INT >= 34 && (activity as MainActivity).mediaPermissionState().second) {
            binding?.rootLayout?.visibility = View.VISIBLE
        } else {
            binding?.rootLayout?.visibility = View.GONE
        }






        // If either flag is true, titleText and the loading panel are shown until HomeAdapter
        // calls allDataLoaded; otherwise the loading panel is hidden and footerView gets a click
        // listener.
        if ((activity as MainActivity).mediaPermissionState().first || (activity as MainActivity).mediaPermissionState().second) {
            println("ImagesGridFragment.onViewCreated459458548 001")
            binding?.let {
                it.titleText.visibility = View.VISIBLE
                setLoading(true)
            }
            observeImages()
        } else {
            println("ImagesGridFragment.onViewCreated459458548 002")
            binding?.let {
                setLoading(false)
                it.footerView.setOnClickListener(ImagesGridClickListener(this,0))
            }

        }


        val args = arguments
        if (args != null) {
            val styleListType = args.getString("style_list_type")
            if (styleListType != null) {
                // valueOf throws IllegalArgumentException if the argument is not the exact name of
                // a DesignType constant.
                val type = DesignType.valueOf(styleListType)
                designType = type
                // The when has only an else branch, so every design type sets the same drawable.
                when (type) {
                    else -> (binding?.subtitleText as ImageView?)?.setImageResource(R.drawable.bottom_bar_test_your_skill)
                }
                isFromTrending = arguments?.getBoolean("isFromTrending", false) ?: false
                // Observed with viewLifecycleOwner, so updates stop when the view is destroyed;
                // the value returned by getTechStyle is not used.
                sharedViewModel?.pairLiveData?.observe(viewLifecycleOwner) { styleData ->
                    selectedStyle = styleData.first
                    styleGroupId = styleData.second
                    selectedStyle?.let { ImageUtils.getTechStyle(it) }
                }
                // This listener is attached only when a style_list_type argument is present.
                binding?.ageGenderLayout?.setOnClickListener(
                    ImagesGridClickListener(this, 1)
                )
            }
        }
    }

    /**
     * Sets the activity's permissionCallback before requesting permissions; with the order
     * reversed, the result would reach whatever callback was set before.
     */
    class ShowDialogPermissionCallback(private val fragment: ImagesGridFragment) :
        () -> Unit {
        override fun invoke() {
            val mainActivity = fragment.activity as MainActivity
            mainActivity.permissionCallback = ImagesGridPermissionListener(fragment, 0)
            mainActivity.requestMediaPermissions()
        }
    }

    /**
     * A denied result does nothing, so the grid stays empty until permission is granted.
     */
    class PermissionGrantedCallback(private val fragment: ImagesGridFragment) :
        (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {
            if (granted) {
                fragment.observeImages()
            }
        }
    }


    /**
     * Updates currentFolder, whose observer also mirrors the name into overlayView, then closes
     * the popup. The folder reloads only when the first permission flag is true. A name equal to
     * the localized all_images string reloads every image; any other name loads just that folder.
     */
    class ShowFolderPopupCallback(
        private val fragment: ImagesGridFragment,
        private val popupWindow: PopupWindow
    ) : (String) -> Unit {
        override fun invoke(selectedFolderName: String) {
            fragment.viewModel2.currentFolder.value = selectedFolderName
            (fragment.binding?.overlayView as TextView?)?.text = selectedFolderName

            popupWindow.dismiss()
            if ((fragment.activity as MainActivity).mediaPermissionState().first) {
                if (selectedFolderName == fragment.getString(R.string.all_images)) {
                    fragment.context?.let { fragment.viewModel2.loadAllImages(it as ContextWrapper) }
                } else {
                    fragment.context?.let {
                        fragment.viewModel2.loadImagesFromFolder(it as ContextWrapper, selectedFolderName)
                    }
                }
            }
        }
    }

    /**
     * Navigates only from imageSelectionPage, because the Navigation component throws if the
     * action is unknown at the current destination. A null designType is stored as the string
     * "null".
     */
    fun navigateForward() {
        val bundle = Bundle().apply {
            putString("selectedStyle", selectedStyle)
            putString("style_list_type", designType.toString())
            putInt("styleGroupId", styleGroupId)
            putBoolean("isFromTrending", isFromTrending)
        }
        if (findNavController().currentDestination?.id == R.id.imageSelectionPage) {
            findNavController().navigate(R.id.action_imageSelectionPage_to_paygeNew, bundle)
        }
    }


    /**
     * Both observers use viewLifecycleOwner. Each selectedFolder emission builds a new
     * HomeAdapter, which replaces the previous adapter and its scroll state.
     */
    private fun observeImages() {
        viewModel2.currentFolder.observe(viewLifecycleOwner) { folderName ->
            (binding?.overlayView as TextView?)?.text = folderName
        }
        viewModel2.selectedFolder.observe(viewLifecycleOwner) { images ->
            this.images = images
            (binding?.animatedText as RecyclerView?)?.adapter = HomeAdapter(
                images ?: emptyList(),
                ::onImageClick,
                ::allDataLoaded
            )
        }
    }

    /**
     * Shows a non-cancelable progress dialog, and every path below dismisses it: when no path is
     * found, when decoding fails, and in both branches of the labeling callback.
     */
    private fun onImageClick(image: GalleryImageData, position: Int) {
        val progressDialog =
            ProgressDialog(context).apply {
                setMessage(getString(R.string.loading_image))
                setCancelable(false)
                show()
            }

        // Reads the file path from the MediaStore DATA column of the first row. If the query
        // returns null or no rows, the URI's own path is used instead.
        val file = context?.contentResolver?.query(
            /* uri = */ image.uri,
            /* projection = */ arrayOf(MediaStore.Images.Media.DATA),
            /* selection = */ null,
            /* selectionArgs = */ null,
            /* sortOrder = */ null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.getString(column)
            } else null
        } ?: image.uri.path

        if (file != null) {
            val img = File(file)
            // The whole file is decoded with no sampling; a missing file or an undecodable image
            // yields null.
            val bitmap = if (img.exists()) {
                BitmapFactory.decodeFile(img.absolutePath)
            } else {
                null
            }
            if (bitmap != null) {
                // The labeling result comes back through this callback; only its first Boolean is
                // used, and it chooses between the dialog and navigation.
                ImageLabelingHelper.labelImage(bitmap) { noFaceDetected, _, _ ->
                    var dialog: Dialog? = null
                    if (noFaceDetected) {
                        progressDialog.dismiss()
                        val binding =
                            DialogBinding
                                .inflate(layoutInflater)
                        // The dialog is created only while the fragment has a context; otherwise
                        // dialog stays null and the show call below does nothing.
                        context?.let { context ->
                            dialog =
                                BaseFragment.createCenteredDialog(context, binding.root)
                        }
                        binding.dismissButton.setOnClickListener(
                            DismissClickListener(dialog, 11)
                        )
                        dialog?.show()
                    } else {
                        // The image goes forward as a file path string under the selectedImgBitmap
                        // key, not as the bitmap itself.
                        val bundle = Bundle().apply {
                            putString("selectedImgBitmap", file)
                            putString("selectedStyle", selectedStyle)
                            putString("style_list_type", designType.toString())
                            putInt("styleGroupId", styleGroupId)
                            putBoolean("isFromTrending", isFromTrending)
                        }
                        findNavController().navigate(
                            R.id.action_selectImageFragment_to_new_engine_flow_fragment,
                            bundle
                        )
                        // The progress dialog is dismissed only after navigate has been called,
                        // and then the full-screen ad is requested for the image selection page.
                        progressDialog.dismiss()
                        showFullAd(EngineAnalyticsConstant.SELECT_IMG_PAGE,"default")
                    }
                }
            } else {
                progressDialog.dismiss()
            }
        } else {
            progressDialog.dismiss()
        }

    }


    /**
     * The loading panel and footerView always have opposite visibility.
     */
    private fun setLoading(isLoading: Boolean) {
        binding?.let { binding ->
            binding.panelLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.footerView.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }

    /**
     * Passed to HomeAdapter as its completion callback; it hides titleText once all items are
     * loaded.
     */
    private fun allDataLoaded() {
        binding?.titleText?.visibility = View.GONE
    }


    // The gallery radio button's id starts checked; the source listener tracks the checked one.
    var initialRadioId by ::selectedRadioId
}
