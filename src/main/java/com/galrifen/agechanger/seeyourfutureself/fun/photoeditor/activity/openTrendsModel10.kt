package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

fun MainActivity.openTrendsModel10(trendsModel: TrendsModel?) {
        // A null model or a null techName returns without opening anything.
        this.openStyleList(trendsModel?.techName ?: return, trendsModel.groupId, trendsModel.designType)
    }

/**
 * Collects the trending list for deep link 10; TrendsFlowCollector(1) opens its style.
 */
suspend fun handleMapper10(activity: MainActivity) {
    activity.stylesViewModel.trending.collect(TrendsFlowCollector(activity, 1))
}
