/*
 * Opens the style list only when a trend and its techName are both non-null; otherwise it does
 * nothing.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

internal fun MainActivity.handleTrendModel8(trendModel: TrendsModel?) {
    if (trendModel != null && trendModel.techName != null) {
        openStyleList(
            trendModel.techName!!,
            trendModel.groupId,
            trendModel.designType,
        )
    }
}
