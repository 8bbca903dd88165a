/*
 * Glide load listener for preview images, where the constructor's mode picks which views are
 * updated. Modes 0, 1 and 2 cast the fragment to ImagePreviewFragment, so they must be used only
 * with that fragment or the cast throws. Every path returns false, so Glide still does its own
 * handling: the target shows the loaded image or its error placeholder.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PreviewLoadListener(
    private val fragment: BaseFragment,
    private val mode: Int
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // On failure, modes 0 to 2 all hide and stop the shimmer and toast the exception message;
        // they differ only in the order of those steps.
        when (mode) {
            0 -> {
                val binding = (fragment as ImagePreviewFragment).binding
                binding?.shimmer?.visibility = View.GONE
                (fragment).binding?.shimmer?.stopShimmer()
                Toast.makeText(fragment.mContext, e?.message, Toast.LENGTH_SHORT).show()
                return false
            }

            1 -> {
                Toast.makeText(
                    (fragment as ImagePreviewFragment).mContext,
                    e?.message,
                    Toast.LENGTH_SHORT
                ).show()
                val binding = (fragment as ImagePreviewFragment).binding
                binding?.shimmer?.visibility = View.GONE
                (fragment as ImagePreviewFragment).binding?.shimmer?.stopShimmer()
                return false
            }

            2 -> {
                val binding = (fragment as ImagePreviewFragment).binding
                binding?.shimmer?.visibility = View.GONE
                (fragment as ImagePreviewFragment).binding?.shimmer?.stopShimmer()
                Toast.makeText(
                    (fragment as ImagePreviewFragment).mContext,
                    e?.message,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }

            else -> {
                // Any other mode only logs the root causes and toasts through the fragment's plain
                // context, with no cast to ImagePreviewFragment.
                Log.d("ImagesActivity", "${"onLoadFailed4533 A14 : "}${e?.rootCauses}")
                Toast.makeText(fragment.context, e?.message, Toast.LENGTH_SHORT).show()
                return false
            }

        }

    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // On success, modes 0 and 2 only hide and stop the shimmer; mode 1 also shows the icon
        // view.
        when (mode) {
            0 -> {
                val binding = (fragment as ImagePreviewFragment).binding
                binding?.shimmer?.visibility = View.GONE
                (fragment).binding?.shimmer?.stopShimmer()
                return false
            }

            1 -> {
                val binding = (fragment as ImagePreviewFragment).binding
                binding?.icon?.visibility = View.VISIBLE
                binding?.shimmer?.visibility = View.GONE
                ((fragment as ImagePreviewFragment).binding)?.shimmer?.stopShimmer()
                return false
            }

            2 -> {
                val binding = (fragment as ImagePreviewFragment).binding
                binding?.shimmer?.visibility = View.GONE
                (fragment as ImagePreviewFragment).binding?.shimmer?.stopShimmer()
                return false
            }
        }
        // Any other mode leaves the views untouched on success.
        return false

    }
}
