/*
 * Runs a CameraX capture screen: bindCamera binds a Preview and an ImageCapture to the fragment
 * lifecycle for the chosen lens, and one click handler drives capture, torch, lens switching and
 * back navigation. Each shot goes from takePhoto to a uniquely named JPEG in the cache's
 * temp_images folder. The result then goes to a handler that gets this fragment and that file. The
 * style fields, cameraSelector and progressDialog are public so that handler can read them after
 * capture and close the dialog.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.binding2.MediaBinding
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import androidx.camera.core.CameraControl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Camera screen that binds a Preview and an ImageCapture use case, writes each shot to a temp JPEG in the
 * cache and hands the result to PhotoSaveHandler.
 */
class CustomCameraFragment : BaseFragment(R.layout.fragment_custom_camera),
    View.OnClickListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through a safe call, so
     * clicks and camera callbacks after the view is gone do nothing with it.
     */
    private var binding: MediaBinding? = null

    /**
     * Replaced on each bindCamera run and null until the first asynchronous bind finishes, which
     * the capture click checks.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Torch state toggled by the flash click; it is sent to the camera only from that click.
     */
    private var flashEnabled: Boolean = false

    var imageUri: Uri? = null

    /**
     * Camera control of the last successful bind, used only to switch the torch.
     */
    var flashListener: CameraControl? = null

    /**
     * Style values copied from the arguments and passed on by the save handler to the style
     * preview screen.
     */
    var selectedStyle: String = "None"
    var styleGroupId: Int = 0
    var styleType: DesignType? = null

    /**
     * Tracks the lens for toggling; cameraSelector is kept equal to it and is the one that
     * bindCamera and the save handler read.
     */
    private var currentCameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    var isFromTrending: Boolean = false

    /**
     * Created on each capture click; closed here when no capture use case exists, otherwise left
     * for the save handler to close.
     */
    var progressDialog: ProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val captureButton = view.findViewById<ConstraintLayout>(R.id.cl_capture)
            ?: throw missingView(R.id.cl_capture)
        val backButton = view.findViewById<ImageView>(R.id.iv_back)
            ?: throw missingView(R.id.iv_back)
        val flashButton = view.findViewById<ShapeableImageView>(R.id.iv_flash)
            ?: throw missingView(R.id.iv_flash)
        val switchCameraButton = view.findViewById<ShapeableImageView>(R.id.iv_switch_camera)
            ?: throw missingView(R.id.iv_switch_camera)
        val previewView = view.findViewById<PreviewView>(R.id.preview_view)
            ?: throw missingView(R.id.preview_view)
        // Looked up only to confirm it exists; the reference is not kept.
        view.findViewById<RelativeLayout>(R.id.rl_top)
            ?: throw missingView(R.id.rl_top)

        // The root must be a RelativeLayout or this cast throws ClassCastException; the
        // PreviewView is later read back through data.
        binding = MediaBinding(
            view as RelativeLayout,
            backButton,
            flashButton,
            captureButton,
            switchCameraButton,
            previewView,
            1
        )

        // Binding starts before the arguments are read because it does not depend on them.
        bindCamera()

        arguments?.let { bundle ->
            bundle.getString("selectedStyle")?.let {
                selectedStyle = it
                Log.d("TAG", "onViewCreatedCustomSelectedStyle: $selectedStyle")
                // Group id and style type are read only when selectedStyle is present, so without
                // it they keep their defaults of 0 and null.
                styleGroupId = bundle.getInt("styleGroupId")
                arguments?.let { bundle ->
                    bundle.getString("style_list_type")
                        ?.let {
                            // valueOf throws IllegalArgumentException if the string is not the
                            // name of a DesignType constant.
                            styleType = DesignType.valueOf(it)
                            isFromTrending = arguments?.getBoolean("isFromTrending") ?: false
                        }
                }
            }
        }
        // One listener serves all four views; onClick tells them apart by identity.
        binding?.apply {
            primaryView.setOnClickListener(this@CustomCameraFragment)
            tertiaryView.setOnClickListener(this@CustomCameraFragment)
            quaternaryView.setOnClickListener(this@CustomCameraFragment)
            secondaryView.setOnClickListener(this@CustomCameraFragment)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // The dialog is shown before takePhoto because saving finishes asynchronously.
            binding?.primaryView -> {
                progressDialog = ProgressDialog(context)
                progressDialog?.setMessage(getString(R.string.processing_photo))
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                takePhoto()
                // If the camera has not finished binding, takePhoto does nothing and no callback
                // would close the dialog, so it is closed here.
                if (imageCapture == null) progressDialog?.dismiss()
            }

            binding?.tertiaryView -> {
                // Example: the first tap sets true, turns the torch on and shows the lit icon; the
                // second tap turns it off. Before any bind succeeds only the icon changes.
                flashEnabled = !flashEnabled
                flashListener?.enableTorch(flashEnabled)
                if (flashEnabled) {
                    (binding?.tertiaryView as ShapeableImageView?)?.setImageResource(R.drawable.flash_on_button)
                } else {
                    (binding?.tertiaryView as ShapeableImageView?)?.setImageResource(R.drawable.flash)
                }
            }

            binding?.quaternaryView -> {
                currentCameraSelector =
                    if (currentCameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                        CameraSelector.DEFAULT_FRONT_CAMERA
                    } else {
                        CameraSelector.DEFAULT_BACK_CAMERA
                    }
                // Both selectors must agree, because bindCamera binds with cameraSelector and the
                // save handler mirrors the photo only when it is the front camera.
                cameraSelector = currentCameraSelector
                bindCamera()
            }

            binding?.secondaryView -> {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Gets the camera provider asynchronously, then on the main thread unbinds everything and
     * binds a new preview and capture pair for cameraSelector, storing the new ImageCapture and
     * CameraControl in fields.
     */
    private fun bindCamera() {
        (binding?.data as PreviewView?)?.visibility = View.VISIBLE
        val context = requireContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(
            {
                try {
                    val cameraProvider = cameraProviderFuture.get()
                    // Clears earlier use cases so a lens switch does not leave the old camera
                    // bound.
                    cameraProvider.unbindAll()

                    // set up the capture use case to allow users to take photos
                    imageCapture = ImageCapture.Builder().build()

                    val preview = Preview.Builder().build()

                    // Grouping lets both use cases be bound in one call.
                    val useCaseGroup = UseCaseGroup.Builder()
                        .addUseCase(preview)
                        .addUseCase(imageCapture!!)
                        .build()

                    (binding?.data as PreviewView).implementationMode =
                        PreviewView.ImplementationMode.COMPATIBLE
                    preview.setSurfaceProvider((binding?.data as PreviewView).surfaceProvider)

                    // Tied to the fragment lifecycle, so CameraX stops and restarts the camera
                    // with it; the returned control is kept for the torch.
                    flashListener = cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        useCaseGroup
                    ).cameraControl
                } catch (illegalStateException: IllegalStateException) {
                } catch (ex: Exception) {
                }
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Does nothing until imageCapture exists; otherwise the photo is written straight to a file
     * and the callback runs on the main thread.
     */
    private fun takePhoto() {
        // The name is JPEG_ plus a timestamp to the second and an underscore; createTempFile adds
        // a unique part, so two shots in the same second get distinct files.
        imageCapture?.let { imageCapture ->
            val photoFile = File.createTempFile(
                "JPEG_" + SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.US
                ).format(Date()) + "_",
                ".jpg",
                File(requireContext().cacheDir, "temp_images").apply {
                    // Create the directory if it doesn't exist
                    if (!exists()) mkdirs()
                }
            )

            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

            // The handler gets both the fragment and the file so it can rewrite that same file and
            // read the fragment's fields.
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(requireContext()),
                PhotoSaveHandler(this, photoFile)
            )
        }
    }

    /**
     * Only view references are dropped; the camera use cases stay tied to the fragment lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
