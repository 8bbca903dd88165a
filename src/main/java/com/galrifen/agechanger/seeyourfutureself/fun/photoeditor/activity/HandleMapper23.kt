/*
 * Collects stylesViewModel.trending into a TrendsFlowCollector given activity and 15; suspends
 * while collecting.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper23(activity: MainActivity) {
    activity.stylesViewModel.trending.collect(TrendsFlowCollector(activity, 15))
}
