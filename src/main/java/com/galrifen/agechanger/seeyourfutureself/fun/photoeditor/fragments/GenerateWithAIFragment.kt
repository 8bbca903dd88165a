/*
 * Sets up a screen with two clickable cards and a toolbar, binding its views by hand in
 * onViewCreated: each required child is looked up in a fixed order, and the first missing one
 * aborts with a NullPointerException naming its resource. After a full match it builds the
 * ActivityLanguageBinding, takes the activity-scoped PairLiveDataViewModel, attaches
 * GenerateAiClickListener to both cards and the toolbar's navigation button, and adds the view
 * from AHandler's getBannerRectangle to the binding's container. onDestroyView drops the binding,
 * so it exists only until the view is destroyed.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.ToolbarBinding
import app.binding.ActivityLanguageBinding
import com.google.android.material.appbar.MaterialToolbar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import androidx.viewbinding.ViewBindings

class GenerateWithAIFragment : BaseFragment(2131558564) {
    /**
     * Non-null only from a successful onViewCreated until onDestroyView.
     */
    @JvmField
    var binding: ActivityLanguageBinding? = null

    /**
     * Obtained through the activity's ViewModelProvider, so fragments of the same activity share
     * one instance.
     */
    @JvmField
    var styleViewModel: PairLiveDataViewModel? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Every required child must exist; otherwise the id of the missing one is reported
        var id = 2131361918
        // Each failed lookup leaves the block through return@run with id still holding that
        // lookup's resource id and falls through to the throw; only the return after full setup
        // skips it.
        run {
            val bannerContainer = ViewBindings.findChildViewById<View>(view, 2131361918) as LinearLayout? ?: return@run
            id = 2131361921
            // Lookups whose result is discarded only check that the child exists.
            ViewBindings.findChildViewById<View>(view, 2131361921) as LinearLayoutCompat? ?: return@run
            id = 2131362261
            ViewBindings.findChildViewById<View>(view, 2131362261) as TextView? ?: return@run
            id = 2131362262
            ViewBindings.findChildViewById<View>(view, 2131362262) as TextView? ?: return@run
            id = 2131362391
            val firstCard = ViewBindings.findChildViewById<View>(view, 2131362391) as ConstraintLayout? ?: return@run
            id = 2131362392
            val secondCard = ViewBindings.findChildViewById<View>(view, 2131362392) as ConstraintLayout? ?: return@run
            id = 2131363000
            ViewBindings.findChildViewById<View>(view, 2131363000) as TextView? ?: return@run
            id = 2131363001
            ViewBindings.findChildViewById<View>(view, 2131363001) as TextView? ?: return@run
            id = 2131363094
            ViewBindings.findChildViewById<View>(view, 2131363094) as TextView? ?: return@run
            id = 2131363109
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363109) ?: return@run
            // The toolbar child is wrapped in its own ToolbarBinding before being passed to the
            // screen binding.
            val topAppBar = ToolbarBinding.bind(toolbarView)
            id = 2131363146
            ViewBindings.findChildViewById<View>(view, 2131363146) as TextView? ?: return@run
            id = 2131363147
            ViewBindings.findChildViewById<View>(view, 2131363147) as TextView? ?: return@run

            val root = view as ConstraintLayout
            binding = ActivityLanguageBinding(
                root,
                bannerContainer as View,
                firstCard as View,
                secondCard as View,
                topAppBar as Any,
                4
            )
            val activity = requireActivity()
            styleViewModel = ViewModelProvider(activity).get(PairLiveDataViewModel::class.java)
            val viewBinding = binding
            // Codes 1 and 0 go to the first and second card and 2 to toolbar navigation;
            // GenerateAiClickListener decides what each code does.
            if (viewBinding != null) {
                (viewBinding.secondCard as ConstraintLayout).setOnClickListener(GenerateAiClickListener(this, 0))
                (viewBinding.firstCard as ConstraintLayout).setOnClickListener(GenerateAiClickListener(this, 1))
                val header = binding?.header as ToolbarBinding?
                if (header != null) {
                    (header.toolbar as MaterialToolbar?)?.setNavigationOnClickListener(GenerateAiClickListener(this, 2))
                }
                (binding?.container as LinearLayout?)?.addView(
                    AHandler.getInstance().getBannerRectangle(requireActivity(), EngineAnalyticsConstant.GEN_WITH_AI_PAGE)
                )
            }
            return
        }
        // getResourceName turns the failed id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
