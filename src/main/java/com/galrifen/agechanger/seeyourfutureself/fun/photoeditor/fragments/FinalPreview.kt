/*
 * Shows the finished picture named by the navigation argument imagePath and offers save and share
 * actions, which pop back to the history destination on success. onCreate reads the path, and
 * onViewCreated binds the views, loads the picture with Glide and attaches numbered
 * FinalPreviewClickListener instances to the toolbar and two text views. The suspend save and
 * share methods are called from elsewhere and need the fragment attached, and each one returns
 * quietly when the context or the path is missing. A back-press callback is added on each resume
 * and removed along with the view.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils2

import app.binding.ActivityLanguageBinding

class FinalPreview : BaseFragment(R.layout.fragment_final_preview) {


    var binding: ActivityLanguageBinding? = null
    var imagePath: String? = null

    var attachedContext: Context? = null

    override fun onAttach(context: Context) {
        // Only the first context is kept, so a later attach does not replace it.
        if (this.attachedContext == null) {
            this.attachedContext = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        imagePath = FinalPreviewArgs.fromBundle(requireArguments()).imagePath
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removal matches the addCallback in onResume, so the dispatcher stops referencing
        // this fragment once its view is gone.
        backPressedCallback.remove()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ActivityLanguageBinding.bind(view)

        // With no path the method stops here, which leaves the toolbar title and all click
        // listeners unset.
        val path = imagePath ?: return
        attachedContext?.let {
            // Glide uses the context stored in onAttach, and if binding is already null,
            // return@let skips the load.
            Glide.with(it).load(path).listener(PreviewLoadListener(this, 3)).transition(
                DrawableTransitionOptions.withCrossFade()
            ).into(binding?.photoView?:return@let)
        }

        binding?.toolbarView?.titleView?.text = getString(R.string.save)
        binding?.toolbarView?.toolbarView?.setNavigationOnClickListener(FinalPreviewClickListener(this, 2))

        binding?.secondTextView?.setOnClickListener(FinalPreviewClickListener(this, 0))
        binding?.firstTextView?.setOnClickListener(FinalPreviewClickListener(this,1))
    }


    suspend fun saveToPhone(path: String) {
        val context = context ?: return

        // This saves the path passed in rather than imagePath, using saveImageToGalleryFromPath.
        val success = ImageUtils.saveImageToGalleryFromPath(context, path)

        if (success) {
            Toast.makeText(this.context, getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show()

            // Pops down to action_globalHistoryFragment and keeps that entry, because inclusive is
            // false.
            findNavController().popBackStack(R.id.action_globalHistoryFragment, false)
        } else {
            Toast.makeText(this.context, "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun shareToPhone() {
        val context = context ?: return
        val path = imagePath?:return
        // Shares a one-element list built from imagePath.
        ImageUtils2.shareImages(context, listOf(path))
    }


    suspend fun saveFromDialog(dialog: Dialog?) {
        val context = context ?: return
        val path = imagePath ?: return

        // Unlike saveToPhone, this saves imagePath through saveBitmapToGallery, and the dialog is
        // dismissed before popping the back stack.
        val success = ImageUtils.saveBitmapToGallery(context, path)

        if (success) {
            Toast.makeText(this.context, getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show()
            dialog?.dismiss()
            findNavController().popBackStack(R.id.action_globalHistoryFragment, false)

        } else {
            Toast.makeText(this.context, "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun shareFromDialog(dialog: Dialog?) {
        val context = context ?: return
        val path = imagePath?:return
        // The dialog is dismissed after shareBitmap returns, whatever its outcome.
        ImageUtils.shareBitmap(context, path)
        dialog?.dismiss()
    }

    /**
     * The callback is created disabled (false), and the dispatcher only calls handleOnBackPressed
     * on enabled callbacks.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }
}
