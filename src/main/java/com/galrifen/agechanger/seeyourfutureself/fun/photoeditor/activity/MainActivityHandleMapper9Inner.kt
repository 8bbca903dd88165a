/*
 * Opens the style list for a trend that exists and has a techName; the safe call rejects both
 * nulls.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

internal fun MainActivity.handleTrendModel9(trendModel: TrendsModel?) {
    if (trendModel?.techName != null) {
        openStyleList(trendModel.techName!!, trendModel.groupId, trendModel.designType)
    }
}
