package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

private suspend fun MainActivity.collectTrendsCase19() {
    // Call only from a coroutine; this does not return while collection continues.
    stylesViewModel.trending.collect(TrendsFlowCollector(this, 10))
}

private fun MainActivity.openTrendCase19(trend: TrendsModel?) {
    val tech = trend?.techName ?: return
    openStyleList(tech, trend.groupId, trend.designType)
}
