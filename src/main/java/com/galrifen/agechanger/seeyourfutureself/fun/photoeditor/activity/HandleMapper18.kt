/*
 * Collects stylesViewModel.trending with a collector given this activity and 9, and opens a
 * trend's style list by its techName.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

suspend fun handleMapper18(activity: MainActivity): Unit = with(activity) {
    stylesViewModel.trending.collect(TrendsFlowCollector(this, 9))
}

fun MainActivity.openTrendCase18(trend: TrendsModel?) {
    // A null trend or a null techName returns before openStyleList is called.
    val tech = trend?.techName ?: return
    openStyleList(tech, trend.groupId, trend.designType)
}
