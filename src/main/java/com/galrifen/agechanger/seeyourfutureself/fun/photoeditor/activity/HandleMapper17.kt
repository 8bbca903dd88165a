package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

private suspend fun MainActivity.collectTrendsCase17() {
    // A new collector bound to this activity is created for each collection.
    stylesViewModel.trending.collect(TrendsFlowCollector(this, 8))
}

private fun MainActivity.openTrendCase17(trend: TrendsModel?) {
    val tech = trend?.techName ?: return
    openStyleList(tech, trend.groupId, trend.designType)
}
