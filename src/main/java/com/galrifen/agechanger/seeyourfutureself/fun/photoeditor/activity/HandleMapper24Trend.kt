/*
 * Opens the style list for a trend, or returns null when trends or its techName is null.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

fun handleMapper24Trend(activity: MainActivity, trends: TrendsModel?) = trends?.let {
    trends.techName?.let { techName ->
        val groupId = trends.groupId
        val designType = trends.designType
        activity.openStyleList(techName, groupId, designType)
    }
}
