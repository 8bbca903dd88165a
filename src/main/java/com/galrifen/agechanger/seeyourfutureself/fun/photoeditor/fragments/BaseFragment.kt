/*
 * Base class for fragments that inflates the layout passed to its constructor and gives subclasses
 * a fragment-scoped GetImageViewModel and fixed navigation animations. It also holds helpers that
 * ask RewardedUtils whether a feature is locked, read the remote flags in Slave, and send ad and
 * remove-ads requests through AHandler. The two dialog builders inflate a layout, look up each
 * required child view in turn, wire the buttons to click listeners and then show the dialog.
 * Several helpers cast the host activity to BaseActivity and throw if it is anything else.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import app.binding.ToolbarBinding
import app.viewholders.ActionClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.BaseActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.DismissClickListener
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api.GetImageViewModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.ShimmerDrawable
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils.ImageUtils
import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave

/**
 * layoutResId is the only per-subclass input; onCreateView inflates it unchanged.
 */
open class BaseFragment(val layoutResId: Int) : Fragment() {
    
    /**
     * Public and mutable so subclasses can read or change it; it starts at 12 and nothing in this
     * class reads it.
     */
    var retryLimit = 12

    /**
     * Created lazily on first access and scoped to this fragment, so it outlives configuration
     * changes but is not shared with the activity or sibling fragments.
     */
    val viewModel: GetImageViewModel by viewModels()

    /**
     * Built once per fragment instance; the four resource ids are the enter, exit, pop-enter and
     * pop-exit animations, meant to be passed along with navigate calls.
     */
    val navOptions: NavOptions = NavOptions.Builder()
        .setEnterAnim(2130772094)
        .setExitAnim(2130772097)
        .setPopEnterAnim(2130772095)
        .setPopExitAnim(2130772098)
        .build()

    /**
     * Passes the fragment's current activity and context, which are null while the fragment is not
     * attached, and logs the lock result before returning it.
     */
    fun isFeatureLocked(featureName: String): Boolean {
        var islock = RewardedUtils(activity).isDirectLock(featureName,context)
        Log.d("isLocked", "checkIfLocked: $islock")
        return islock
    }

    /**
     * Not assigned in this class; reading it before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationPreferences: DesignPrefs

    fun hideKeyboard(constraintLayout: ConstraintLayout?) {
        constraintLayout ?: return
        // Must run while attached: with no activity the null result fails the non-null cast and
        // throws.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(constraintLayout.windowToken, 0)
    }

    fun isEtc2Enabled(): Boolean {
        // The host must be a BaseActivity
        activity as BaseActivity
        return try {
            // True only when the flag string is exactly "1"; any other value gives false, and an
            // exception while reading the flag also gives false.
            Slave.ETC_2.isNotEmpty() && Slave.ETC_2 == "1"
        } catch (exception: Exception) {
            false
        }
    }

    fun isEtc1Enabled(): Boolean {
        // The host must be a BaseActivity
        activity as BaseActivity
        // Same test as isEtc2Enabled on the other flag, but with no try, so an exception while
        // reading Slave.ETC_1 reaches the caller.
        return Slave.ETC_1.isNotEmpty() && Slave.ETC_1 == "1"
    }

    fun openRemoveAdsPrompt(pageId: String) {
        val baseActivity = activity as BaseActivity

        val intent = AHandler.getInstance().getShowRemoveAdsPrompt(
            baseActivity,
            "false",
            pageId
        )
        // The intent comes from AHandler for this pageId and is started from the host activity,
        // not from the fragment.
        baseActivity.startActivity(intent)
    }

    /**
     * Inflated without attaching to container; the fragment manager adds the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutResId, container, false)


    /**
     * Each lookup first stores the id it is checking in missingId, so if a view is missing the
     * thrown message names exactly that id. On success the method returns before the throw.
     */
    @SuppressLint("MissingInflatedId")
    fun showVideoDialog() {
        // Set only when the package lookup below succeeds, and decides which label the done button
        // gets.
        var isInstalled = false
        val baseActivity = activity as BaseActivity
        val inflate = baseActivity.layoutInflater.inflate(2131558590, null, false)
        var missingId = R.id.cl_layout

        if (inflate.findViewById<TextView?>(R.id.cl_layout) != null) {
            missingId = R.id.iv_cross
            val imageView = inflate.findViewById<ImageView?>(R.id.iv_cross)
            if (imageView != null) {
                missingId = R.id.iv_done
                val appCompatButton = inflate.findViewById<AppCompatButton?>(R.id.iv_done)
                if (appCompatButton != null) {
                    missingId = R.id.iv_side_image
                    val imageView2 = inflate.findViewById<ImageView?>(R.id.iv_side_image)
                    if (imageView2 != null) {
                        missingId = R.id.tv_side_text
                        val textView = inflate.findViewById<TextView?>(R.id.tv_side_text)
                        if (textView != null) {
                            missingId = R.id.video_view
                            val videoView = inflate.findViewById<VideoView?>(R.id.video_view)
                            if (videoView != null) {

                                val layout = inflate as ConstraintLayout
                                // The activity keeps this binding; the calls below reach the video
                                // view and done button through it, not through the local
                                // variables.
                                val videoBinding = ToolbarBinding(
                                    layout,
                                    appCompatButton,
                                    imageView2,
                                    videoView,
                                    5
                                )
                                baseActivity.videoBinding = videoBinding


                                // The helper may return null, so every later dialog call goes
                                // through a safe call and is skipped in that case.
                                val createCenteredDialog: Dialog? = ImageUtils.createDialog(layout, baseActivity)



                                // Points at the raw resource ar_drawing bundled in this app's own
                                // package.
                                val uri = Uri.parse("android.resource://" + baseActivity.packageName + "/raw/ar_drawing")




                                baseActivity.videoBinding?.videoView?.setVideoURI(uri)
                                baseActivity.videoBinding?.videoView?.requestFocus()
                                // Loops the clip and starts it as soon as the player is prepared.
                                baseActivity.videoBinding?.videoView?.setOnPreparedListener { player -> player.isLooping = true; player.start() }
                                // A video that can't play leaves the dialog without it.
                                baseActivity.videoBinding?.videoView?.setOnErrorListener { _, _, _ -> true }



                                // Runs only while the activity still holds a binding.
                                baseActivity.videoBinding?.let {
                                    imageView.setOnClickListener(
                                        DismissClickListener(
                                            createCenteredDialog,
                                            0
                                        )
                                    )

                                    // getApplicationInfo throws NameNotFoundException when the
                                    // package is not installed, so reaching the next line means it
                                    // is; the catch swallows that case and isInstalled stays
                                    // false.
                                    try {
                                        baseActivity.packageManager?.getApplicationInfo(
                                            "com.galrifen.ardrawing.canvas.trace.sketch.art.ar.paint.learn.drawing",
                                            0
                                        )
                                        isInstalled = true
                                    } catch (_: PackageManager.NameNotFoundException) {
                                    }



                                    // Only the label depends on the lookup; the click listener
                                    // below is the same either way.
                                    if (isInstalled) {
                                        it.ivDone.text = baseActivity.getString(2132017779)
                                    } else if (!isInstalled) {
                                        it.ivDone.text = baseActivity.getString(2132017464)
                                    }



                                    // ActionClickListener with action 3 receives the activity and
                                    // the dialog to act on.
                                    it.ivDone.setOnClickListener(
                                        ActionClickListener(
                                            3,
                                            baseActivity,
                                            createCenteredDialog
                                        )
                                    )
                                }





                                // Stops playback whenever the dialog closes, by button or by
                                // cancel, so the looping video does not keep running.
                                createCenteredDialog?.setOnDismissListener {
                                    (baseActivity.videoBinding?.toolbarView as VideoView?)?.stopPlayback()
                                }

                                createCenteredDialog?.show()
                                // Returning here skips the missing-view throw below.
                                return


                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached; the page and
     * event ids go to AHandler with false as the last argument.
     */
    fun showFullAd(pageId: String, eventId: String) {
        AHandler.getInstance().showFullAds(requireActivity(), pageId, eventId, false)
    }

    /**
     * imageResId is a drawable resource shown in both image views; pageId goes to the done
     * button's listener.
     */
    fun showImageDialog(imageResId: Int, pageId: String) {
        // Uses the fragment's own layoutInflater, unlike showVideoDialog, which uses the
        // activity's.
        val inflate = this.layoutInflater.inflate(2131558739, null, false)
        var missingId = R.id.iv_cross
        val imageView = inflate.findViewById<ImageButton?>(R.id.iv_cross)
        if (imageView != null) {
            missingId = R.id.iv_done
            val appCompatButton = inflate.findViewById<AppCompatButton?>(R.id.iv_done)
            if (appCompatButton != null) {
                missingId = R.id.iv_back_image
                val shapeableImageView =
                    inflate.findViewById<ShapeableImageView?>(R.id.iv_back_image)
                if (shapeableImageView != null) {
                    missingId = R.id.iv_side_image
                    val appCompatImageView =
                        inflate.findViewById<AppCompatImageView?>(R.id.iv_side_image)
                    if (appCompatImageView != null) {
                        val layout = inflate as ConstraintLayout

                        
                        // With no context the dialog is null; the listeners are still set, but
                        // dismiss and show then do nothing through the safe calls.
                        val dialog = context?.let { createCenteredDialog(it,layout) }
                        shapeableImageView.setImageResource(imageResId)
                        appCompatImageView.setImageResource(imageResId)
                        // The done button opens the remove-ads prompt for pageId first, then
                        // closes this dialog.
                        appCompatButton.setOnClickListener {
                            openRemoveAdsPrompt(pageId)
                            dialog?.dismiss()
                        }
                        imageView.setOnClickListener(DismissClickListener(dialog, 0))
                        dialog?.show()
                        return
                    }
                }
            }
        }
        // missingId names the first absent view, e.g. iv_back_image when iv_cross and iv_done
        // exist but the third lookup returns null.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
            missingId))
    }

    companion object {
        fun applyForegroundOverlay(shimmerSpeed: Float, view: View) {
            // Replaces any foreground the view already had with a shimmer built from a colour
            // resource, 0.6f and the given speed.
            view.foreground = ShimmerDrawable(
                ContextCompat.getColor(view.context, 2131100761),
                0.6f,
                shimmerSpeed
            )
        }

        fun randomOneToFive(): Int {
            // The range is inclusive, so each of 1, 2, 3, 4 and 5 can be returned, using Kotlin's
            // default random source.
            return (1..5).random()
        }

        /**
         * Builds but does not show the dialog; callers call show() themselves.
         */
        fun createCenteredDialog(context: Context, contentView: ConstraintLayout): Dialog {
            val dialog = Dialog(
                context,
                2132083030
            )

            // Set the custom view as the content of the dialog
            dialog.setContentView(contentView)

            dialog.setCancelable(true)  // Set to true if you want the dialog to be dismissed when clicking outside

            // Set the dialog background to transparent if you want only your contentView to show, without any default dialog bg
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // copyFrom starts from the window's current attributes, so only the size and gravity
            // change: full width, height of the content, centered.
            val layoutParams = WindowManager.LayoutParams().apply {
                copyFrom(dialog.window?.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }

            // Assigning the attributes back is what applies them; editing the copy alone changes
            // nothing.
            dialog.window?.attributes = layoutParams

            return dialog
        }
    }
}
