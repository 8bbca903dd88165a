/*
 * Collects stylesViewModel.trending into a TrendsFlowCollector given activity and 14; suspends
 * while collecting.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper22(activity: MainActivity) {
    activity.stylesViewModel.trending.collect(TrendsFlowCollector(activity, 14))
}
