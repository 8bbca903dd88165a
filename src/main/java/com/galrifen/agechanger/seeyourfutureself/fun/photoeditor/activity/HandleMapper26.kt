/*
 * Collects the styles view model's trending stream with a TrendsFlowCollector built with 18,
 * suspending the caller while collection runs.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper26(activity: MainActivity) {
    val stylesViewModel = activity.stylesViewModel
    val trendFlow = stylesViewModel.trending
    val trendFlowCollector = TrendsFlowCollector(activity, 18)
    trendFlow.collect(trendFlowCollector)
}
