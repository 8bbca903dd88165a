/*
 * Builds a preview fed by the fragment's PreviewView surface and an image-capture use case stored
 * on the fragment, then hands both, with the fragment and its cameraSelector, to the camera
 * provider. It runs after the provider future completes. It writes fragment.imageCapture and
 * flashListener, and exceptions from the provider calls inside the try are only logged.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.util.Log
import androidx.camera.view.PreviewView
import com.google.common.util.concurrent.ListenableFuture
import engine.app.serviceprovider.ServiceCallbackTask

/**
 * Binds the preview and image capture use cases to the fragment once the camera provider
 * is available.
 */
class CameraProviderRunnable(
    private val cameraProviderFuture: ListenableFuture<*>,
    private val fragment: CustomCameraFragment,
) : Runnable {

    override fun run() {
        // get() blocks until the future completes; it sits outside the try, so a failed future
        // throws out of run.
        val cameraProvider = cameraProviderFuture.get() as androidx.camera.lifecycle.d_2

        val previewBuilder = F.c_2()
        val previewConfig = x.O_2(x.N_2.h(previewBuilder.d))
        x.D_2.s(previewConfig)
        val preview = androidx.camera.core.G_2(previewConfig)
        preview.n = androidx.camera.core.G_2.t

        val binding = fragment.binding
        val surfaceProvider = (binding?.data as PreviewView?)?.surfaceProvider
        preview.B(surfaceProvider)

        val captureBuilder = ServiceCallbackTask(5)
        (captureBuilder.config as x.K_2).n(x.B_2.e, 2)

        fragment.imageCapture = captureBuilder.build()

        try {
            cameraProvider.c()

            val camera = cameraProvider.a(
                fragment,
                fragment.cameraSelector,
                preview,
                fragment.imageCapture
            )

            fragment.flashListener = camera.a()
        } catch (exc: Exception) {
            Log.e("CameraX", "Use case binding failed", exc)
        }
    }
}
