/*
 * Refreshes the preview screen as a callback that takes no arguments. It clears the avatar, starts
 * the shimmer, and then, in the view lifecycle scope, runs isViolateImg on the image URL on the IO
 * dispatcher. If that returns true, the buttons are re-enabled and the shimmer is hidden without
 * loading anything. Otherwise Glide loads the URL into the avatar, and saveImage runs when no
 * title exists yet. The toolbar icon and title, the header overlay and the card are set right
 * away, before the coroutine finishes.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UpdateUiAction(private val fragment: ImagePreviewFragment) : () -> Unit {
        override fun invoke() {
            val binding = fragment.binding
            val imageView = binding?.avatar
            if (imageView != null) {
                val context = fragment.fragmentContext
                if (context != null) {
                    // Clearing first cancels any pending Glide load into the same view, so an
                    // older request cannot overwrite the new one.
                    Glide.with(context).clear(imageView)
                    binding.shimmer?.setVisibility(View.VISIBLE)
                    binding.shimmer?.startShimmer()
                    // This scope ends with the fragment's view; the binding is read again after the
                    // check.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Check the image off the main thread before showing it
                        val result = withContext(Dispatchers.IO) {
                            fragment.isViolateImg(
                                fragment.imageUrl
                            )
                        }
                        if (result) {
                            fragment.setButtonsEnabled(true)
                            fragment.binding?.shimmer?.setVisibility(View.GONE)
                            fragment.binding?.shimmer?.stopShimmer()
                        } else {
                            Glide.with(context)
                                .load(fragment.imageUrl)
                                .listener(PreviewLoadListener(fragment, 2))
                                .transition(DrawableTransitionOptions.withCrossFade(10))
                                .into(imageView)
                            // isNullOrEmpty treats both null and an empty title as unsaved, so
                            // either one triggers saveImage.
                            if (fragment.imageTitle.isNullOrEmpty()) {
                                fragment.saveImage()
                            }
                            Log.d("TAG", "regenerate Image : >> updateUI imge updated")
                        }
                    }
                }
            }
            binding?.extra?.let {
                val context = fragment.fragmentContext
                it.toolbarView?.setNavigationIcon(
                    if (context == null) null else ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_back
                    )
                )
            }
            binding?.extra?.let {
                it.titleView?.setText(fragment.getString(R.string.preview_title))
            }
            binding?.header?.let {
                it.overlayView?.visibility = View.GONE
            }
            binding?.card?.visibility = View.VISIBLE
        }
    }
