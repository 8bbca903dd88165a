/*
 * Handles a click by navigating up one level from the given fragment's navigation controller, with
 * mode choosing which fragment type to cast to, so one listener type serves two screens.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.navigation.fragment.NavHostFragment

import android.view.View

class NavigationClickListener(
    private val fragment: BaseFragment,
    private val mode: Int
) : View.OnClickListener {
    /**
     * Mode 0 expects an AiToolsFragment and other values a StylesFragment; a mismatch throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (mode) {
            // findNavController searches up from the fragment for its NavHostFragment, so the
            // fragment must sit inside a navigation host or this throws IllegalStateException.
            0 -> NavHostFragment
                    .findNavController(fragment as AiToolsFragment).navigateUp()
            else -> NavHostFragment
                    .findNavController(fragment as StylesFragment).navigateUp()
        }
    }
}
