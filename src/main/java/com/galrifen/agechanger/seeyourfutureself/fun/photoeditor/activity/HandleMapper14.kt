package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

/**
 * One TrendsFlowCollector, built for each call, receives every value the trending flow emits.
 */
private suspend fun MainActivity.collectTrendsCase14() {
    stylesViewModel.trending.collect(TrendsFlowCollector(this, 5))
}

private fun MainActivity.openTrendCase14(trend: TrendsModel?) {
    // A null trend or null techName returns without opening anything; past here trend is non-null.
    val tech = trend?.techName ?: return
    openStyleList(tech, trend.groupId, trend.designType)
}
