/*
 * Collects stylesViewModel.trending with a collector given this activity and 10, and opens a
 * trend's style list by its techName.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

suspend fun handleMapper19(activity: MainActivity): Unit = with(activity) {
    stylesViewModel.trending.collect(TrendsFlowCollector(this, 10))
}

fun MainActivity.openTrendCase19(trend: TrendsModel?) {
    // A null trend or a null techName returns before openStyleList is called.
    val tech = trend?.techName ?: return
    openStyleList(tech, trend.groupId, trend.designType)
}
