/*
 * Reacts to the image-source radio group in ImagesGridFragment. Only a change away from the
 * fragment's stored initialRadioId is handled, and the new id is stored first. Only the camera
 * button then triggers work: it logs an analytics event, then either navigates forward when CAMERA
 * is already granted or registers a permission callback on MainActivity and asks for the
 * permission.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.content.pm.PackageManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import engine.app.analytics.logGAEvents

class ImageSourceCheckedListener(
    private val fragment: ImagesGridFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
    ) {
        // Repeated callbacks for the id already stored are ignored, and ids other than rbCam only
        // update initialRadioId.
        if (!fragment.initialRadioId.equals(checkedId)) {
            fragment.initialRadioId = checkedId
            when (checkedId) {
                R.id.rbCam -> {
                    fragment.logGAEvents("GEN_WITH_IMG_CAM")
                    // The activity cast expects the fragment to be attached to MainActivity; a
                    // null or different activity throws.
                    if (ContextCompat.checkSelfPermission(
                            fragment.activity as MainActivity,
                            android.Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.navigateForward()
                    } else {
                        val activity = fragment.activity as MainActivity
                        // The callback is stored before the request so the result for request code
                        // 2 can reach ImagesGridPermissionListener.
                        activity.permissionCallback =
                            ImagesGridPermissionListener(fragment, 1)
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(android.Manifest.permission.CAMERA),
                            2
                        )
                    }
                    (fragment.binding?.statusText as RadioButton?)?.isChecked = true
                    (fragment.binding?.detailText as RadioButton?)?.isChecked = false
                }
            }
        }
    }
}
