package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.navigation.fragment.NavHostFragment

import android.os.Bundle
import android.view.View

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

import engine.app.analytics.logGAEvents

/**
 * Action 0 only calls the navigation helper. Any other code logs the selection and opens the input
 * details screen with the chosen style.
 */
class StlClickListener(
    private val fragment: STLFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            else -> {
                fragment.logGAEvents("STI_LOGO_TAT_SELECT")
                val args = Bundle().apply {
                    putString("selectedType", fragment.selectedType)
                    putString("selectedStyleName", fragment.selectedStyleName)
                    putInt("styleGroupId", fragment.styleGroupId)
                    // This path always sends false, while the preview screen passes its own
                    // fromTrending flag.
                    putBoolean("isFromTrending", false)
                }

                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_STLFragment_to_InputDetailsFragment, args, null)
                fragment.trackButtonClick("AiLogo", "next_btn")
            }
        }
    }
}
