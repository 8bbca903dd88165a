package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper20(activity: MainActivity) {
    // Each emission overwrites the stored item; an empty list stores null.
    activity.stylesViewModel.trending.collect { trendsList ->
        activity.mapper20Data = trendsList.firstOrNull()
        activity.binding.imgThumb20.loadImage(activity.mapper20Data?.previewModel)
    }
}
