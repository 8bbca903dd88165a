/*
 * Shows a centered, full-width confirmation dialog from an inflated layout. It checks the layout's
 * required children by id before it builds a binding. onCreateView creates the binding and clears
 * the window background. onViewCreated then reads that binding to place a rectangle banner ad and
 * attach click handlers to two text views, and onDestroyView drops it. The binding exists only
 * between onCreateView and onDestroyView, so every !! use of it must run in that span.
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
import app.binding.ToolbarBinding
import clicks.DeleteDialogClickListener

/**
 * The listener defaults to a no-op lambda, so the dialog can be created with no argument.
 */
class DeleteDialog(val listener: () -> Unit = {}) : DialogFragment() {

    // Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
    var binding: ToolbarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without its listener, so it closes instead of acting on nothing
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558595, container, false)
        // Id of the view being looked up, reported if the layout lacks it
        var viewId = 2131361921
        // Lookups run in a fixed order, each nested inside the last, so the first missing child
        // ends the chain and its id stays in viewId for the error below.
        val titleView = ViewBindings.findChildViewById<View>(view, 2131361921) as LinearLayout?
        if (titleView != null) {
            viewId = 2131362077
            val iconView = ViewBindings.findChildViewById<View>(view, 2131362077) as TextView?
            if (iconView != null) {
                viewId = 2131362079
                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362079) as TextView?
                if (toolbarView != null) {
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
                                        // Only the first three views found are kept in the
                                        // binding; the five later lookups only confirm that the
                                        // layout contains those children.
                                        binding = ToolbarBinding(
                                            view as ConstraintLayout, titleView, iconView, toolbarView, 6
                                        )
                                        // A transparent window background leaves only the inflated
                                        // layout visible; the safe calls skip this if no dialog or
                                        // window exists.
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
        // Reached only when a lookup returned null. For example, if the first lookup fails, viewId
        // still holds its initial id and the message names that resource.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        binding = null
    }

    override fun getTheme(): Int {
        // DialogFragment applies this style when it builds the dialog.
        return R.style.AlertDialogCustomWithNoActionBar
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog is shown, so the window spans the full width,
        // takes its content's height and sits centered.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // onCreateView has already set binding before this runs, so the !! calls hold here. The ad
        // goes into the LinearLayout, and each text view gets a DeleteDialogClickListener with
        // this dialog and its own index, 0 or 1, so one listener class can tell the two taps
        // apart.
        val adView =
            AHandler.getInstance().getBannerRectangle(requireActivity(), EngineAnalyticsConstant.HISTORY_PAGE)
        (binding!!.titleView as LinearLayout).addView(adView)

        (binding!!.toolbarView as TextView).setOnClickListener(DeleteDialogClickListener(this, 0))

        (binding!!.iconView as TextView).setOnClickListener(DeleteDialogClickListener(this, 1))
    }
}
