/*
 * Asks the user to allow or deny a permission in a centered, full-width dialog. It checks the
 * layout's children by id before it builds a binding. onCreateView creates the binding and clears
 * the window background. onViewCreated then puts a rectangle ad in a banner container and gives
 * the allow, deny and close views click handlers, and onDestroyView releases the binding. The
 * owner may pass an OnClickToGrantPermission, which stays reachable through the listener property.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.dialog

import androidx.viewbinding.ViewBindings
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import app.binding.ActivityLanguageBinding
import clicks.PermissionDialogClickListener

/**
 * listener is null whenever the dialog is built with no argument, so any code that reads it has to
 * allow for null.
 */
class PermissionDialog(val listener: OnClickToGrantPermission? = null) : DialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the !! reads in onViewCreated depend on
     * that.
     */
    var binding: ActivityLanguageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without its listener, so it closes instead of acting on nothing
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558605, container, false)
        // Id of the view being looked up, reported if the layout lacks it
        var viewId = 2131361921
        // Each lookup is nested inside the one before it, so the chain stops at the first missing
        // child and that child's id stays in viewId.
        val bannerContainer = ViewBindings.findChildViewById<View>(view, 2131361921) as LinearLayout?
        if (bannerContainer != null) {
            viewId = 2131362075
            val allowButton = ViewBindings.findChildViewById<View>(view, 2131362075) as TextView?
            if (allowButton != null) {
                viewId = 2131362080
                val denyButton = ViewBindings.findChildViewById<View>(view, 2131362080) as TextView?
                if (denyButton != null) {
                    viewId = 2131362184
                    val closeButton = ViewBindings.findChildViewById<View>(view, 2131362184) as ImageView?
                    if (closeButton != null) {
                        viewId = 2131362457
                        if ((ViewBindings.findChildViewById<View>(view, 2131362457) as AppCompatImageView?) != null) {
                            viewId = 2131362933
                            if ((ViewBindings.findChildViewById<View>(view, 2131362933) as NestedScrollView?) != null) {
                                viewId = 2131363015
                                if ((ViewBindings.findChildViewById<View>(view, 2131363015) as AppCompatTextView?) != null) {
                                    viewId = 2131363094
                                    if ((ViewBindings.findChildViewById<View>(view, 2131363094) as AppCompatTextView?) != null) {
                                        viewId = 2131363226
                                        if ((ViewBindings.findChildViewById<View>(view, 2131363226) as LinearLayout?) != null) {
                                            // Four found views are kept in the binding; the five
                                            // later lookups only confirm that the layout has those
                                            // children and keep nothing.
                                            binding = ActivityLanguageBinding(
                                                view as ConstraintLayout,
                                                bannerContainer,
                                                allowButton,
                                                denyButton,
                                                closeButton,
                                                8
                                            )
                                            // A transparent background lets only the layout's own
                                            // drawing show; the safe calls make this a no-op
                                            // without a dialog or window.
                                            dialog?.window?.setBackgroundDrawable(
                                                ColorDrawable(
                                                    Color.TRANSPARENT
                                                )
                                            )
                                            return binding!!.root as ConstraintLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. For example, a missing close view leaves viewId at the
        // id looked up for it, and that resource's name goes into the exception message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed views be collected while the fragment itself
        // survives.
        binding = null
    }

    override fun getTheme(): Int {
        // DialogFragment uses this style when it creates the dialog.
        return R.style.AlertDialogCustomWithNoActionBar
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart has shown the dialog, so the window fills the width, wraps
        // its content's height and is centered.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding was set by onCreateView, which returns before this runs. The ad shares the
        // HISTORY_PAGE constant with DeleteDialog. Each control gets a
        // PermissionDialogClickListener with this dialog and its own index: allow 0, deny 1, close
        // 2.
        val adView = AHandler.getInstance().getBannerRectangle(requireActivity(), EngineAnalyticsConstant.HISTORY_PAGE)
        (binding!!.bannerContainer as LinearLayout).addView(adView)

        (binding!!.allowButton as TextView).setOnClickListener(PermissionDialogClickListener(this, 0))

        (binding!!.denyButton as TextView).setOnClickListener(PermissionDialogClickListener(this, 1))

        (binding!!.closeButton as ImageView).setOnClickListener(PermissionDialogClickListener(this, 2))

    }



    /** What the dialog's owner does when the user allows or denies the photo permission. */
    interface OnClickToGrantPermission {
        fun onDeny()
        fun onGrant()
        /**
         * Takes a map from string keys to boolean flags; the map itself may be null.
         */
        fun onPermissionGranted(permissions: MutableMap<String, Boolean>?)
    }
}
