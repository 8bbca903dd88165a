/*
 * Collects stylesViewModel.trending into a TrendsFlowCollector given activity and 13; suspends
 * while collecting.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper21(activity: MainActivity) {
    activity.stylesViewModel.trending.collect(TrendsFlowCollector(activity, 13))
}
