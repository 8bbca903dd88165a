/*
 * Loads an image from a path with Glide off the main thread and passes the bitmap, unchanged, to a
 * callback on the main thread. Only images no wider than tall reach the callback; wider images and
 * load failures just print a stack trace and the callback is skipped.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.concurrent.ExecutionException

class ImageRotation {

    fun getRotatedBitmap(
        context: Context,
        path: String,
        callback: (Bitmap) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Load the original unrotated bitmap
                val originalBitmap = withContext(Dispatchers.IO) {
                    // submit().get() blocks until decoding ends, so it runs on the IO dispatcher;
                    // load errors surface as ExecutionException.
                    Glide
                        .with(context)
                        .asBitmap()
                        .load(path)
                        .submit()
                        .get()
                }

                // If the original bitmap width is larger than the height, throw an exception
                if (originalBitmap.width > originalBitmap.height) {
                    // For example, a 1080×720 image throws here and is caught below, while
                    // 720×1080 or a square image continues.
                    throw NullPointerException()
                }

                Log.d(
                    "TAG",
                    "bitmapRotation: >> after w - ${originalBitmap.width} h - ${originalBitmap.height} "
                )


                // Deliver the bitmap on the main thread
                withContext(Dispatchers.Main) {
                    callback(originalBitmap)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
