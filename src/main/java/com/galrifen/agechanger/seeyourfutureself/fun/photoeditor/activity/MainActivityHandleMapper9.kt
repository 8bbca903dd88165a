package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun MainActivity.handleMapper9() {
    // Suspends until the trending flow completes, handling each emission in order.
    stylesViewModel.trending.collect {
        handleTrendModel9(it)
    }
}
