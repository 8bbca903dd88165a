package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.view.View
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoData

/**
 * The history detail's reuse: the Reuse button (0) and the row around it (1) both open the
 * generator with the saved picture's request filled in.
 */
class HistoryReuseClickListener(
    private val fragment: HistoryImagePreviewFragment,
    private val data: ImagesInfoData,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        HistoryImagePreviewFragment.navigateFromHistory(fragment, data)
    }
}
