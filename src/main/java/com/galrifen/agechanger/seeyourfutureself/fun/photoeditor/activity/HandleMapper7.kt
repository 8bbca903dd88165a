/*
 * Collects the view model's trending flow, handing each emission to TrendsFlowCollector built with
 * 28.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper7(activity: MainActivity) {
    activity.stylesViewModel.trending.collect(TrendsFlowCollector(activity, 28))
}
