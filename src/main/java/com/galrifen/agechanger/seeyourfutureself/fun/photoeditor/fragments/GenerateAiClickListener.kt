/*
 * Handles three taps of GenerateWithAIFragment through one listener class, choosing the action by
 * the code passed in. Codes 0 and 1 log an analytics event, reset the style pair to ("None", 0),
 * navigate with a style_list_type argument and then ask the fragment for a full-screen ad. Any
 * other code logs a back event and pops the navigation stack.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel.PairLiveDataViewModel
import engine.app.analytics.logGAEvents

class GenerateAiClickListener(val fragment: GenerateWithAIFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.logGAEvents("GEN_WITH_TEXT")
                val viewModel: PairLiveDataViewModel? = fragment.styleViewModel
                if (viewModel != null) {
                    // Skipped when the fragment holds no view model; navigation still goes ahead.
                    viewModel.setPair(Pair("None", 0))
                }
                val bundle = Bundle()
                bundle.putString("style_list_type", "TEXT_TO_IMG")
                NavHostFragment.findNavController(fragment).navigate(2131361874, bundle, null)
                fragment.showFullAd("GenerateAI", "Textimage")
            }
            1 -> {
                fragment.logGAEvents("GEN_WITH_IMG")
                val viewModel: PairLiveDataViewModel? = fragment.styleViewModel
                if (viewModel != null) {
                    viewModel.setPair(Pair("None", 0))
                }
                val bundle = Bundle()
                bundle.putString("style_list_type", "IMAGE_TO_IMAGE")
                // Only the image path sets from_inside; the text path leaves it unset in the
                // bundle.
                bundle.putBoolean("from_inside", false)
                NavHostFragment.findNavController(fragment).navigate(2131361875, bundle, null)
                fragment.showFullAd("GenerateAI", "ImagetoImage")
            }
            else -> {
                fragment.logGAEvents("GEN_WITH_AI_BACK")
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}
