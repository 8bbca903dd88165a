package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

/**
 * Suspends until the trending flow completes, handling each emission in order.
 */
suspend fun MainActivity.handleMapper8() {
    stylesViewModel.trending.collect {
        handleTrendModel8(it)
    }
}
