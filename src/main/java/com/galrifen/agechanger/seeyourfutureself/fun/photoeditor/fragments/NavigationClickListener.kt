package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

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
            0 -> androidx.camera.core.impl.utils.executor.g
                    .g(fragment as AiToolsFragment).o()
            else -> androidx.camera.core.impl.utils.executor.g
                    .g(fragment as StylesFragment).o()
        }
    }
}
