/*
 * Opens the style list for a trend; returns null, opening nothing, if trends or techName is null.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

fun handleMapper22Trend(activity: MainActivity, trends: TrendsModel?) = trends?.let {
    trends.techName?.let { name ->
        activity.openStyleList(name, trends.groupId, trends.designType)
    }
}
