/*
 * Checks the fragment's image path on the IO dispatcher and, if the check is true, re-enables the
 * buttons and hides the shimmer without loading anything. Otherwise Glide loads the path into the
 * avatar view with a 300 ms cross-fade and a PreviewLoadListener, and the image is saved when no
 * title is set yet.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageDisplay(fragment: ImagePreviewFragment) {
    val contentFilePath = fragment.imageUrl
    // The check runs on the IO dispatcher and the function resumes on the caller's dispatcher once
    // it returns.
    val isViolateImg = withContext(Dispatchers.IO) { fragment.isViolateImg(contentFilePath) }
    if (isViolateImg) {
        fragment.setButtonsEnabled(true)
        fragment.binding?.shimmer?.visibility = View.GONE
        fragment.binding?.shimmer?.stopShimmer()
        return
    }
    Log.d("TAG", "onViewCreated: >> 444444 loading image and modelk " + fragment.imageUrl)
    // Glide needs a context, so without one the function returns before any load starts.
    val context = fragment.mContext ?: return
    val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
        .load(fragment.imageUrl)
        .listener(PreviewLoadListener(fragment, 1))
        .transition(DrawableTransitionOptions.withCrossFade(300))
    val binding = fragment.binding
    if (binding != null) {
        requestBuilder.into(binding.avatar)
        android.util.Log.d("TAG", "savingImage: >> 00000 path ${fragment.imageTitle.isNullOrEmpty()}  ")
        // saveImage runs only when imageTitle is null or empty, so an existing title stops a
        // repeat save.
        if (fragment.imageTitle.isNullOrEmpty()) {
            fragment.saveImage()
        }
        Log.d("TAG", "onViewCreated: >> 555555")
    }
}
