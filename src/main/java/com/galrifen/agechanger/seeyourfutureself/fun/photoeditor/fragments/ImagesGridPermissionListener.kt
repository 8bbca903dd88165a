package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.BaseActivity

/**
 * Runs when a permission the picture grid asked for is granted. Mode 0 (photos): the grid shows
 * the device's pictures; mode 1 (camera): the camera screen opens.
 */
class ImagesGridPermissionListener(
    private val fragment: ImagesGridFragment,
    private val mode: Int
) : BaseActivity.PermissionCallback {
    override fun execute() {
        when (mode) {
            0 -> ImagesGridFragment.PermissionGrantedCallback(fragment).invoke(true)
            else -> fragment.navigateForward()
        }
    }
}
