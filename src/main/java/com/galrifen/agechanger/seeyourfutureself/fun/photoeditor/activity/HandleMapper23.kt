package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper23(activity: MainActivity) {
    // Each emission overwrites the stored item; an empty list stores null.
    activity.stylesViewModel.trending.collect { trendsList ->
        activity.mapper23Data = trendsList.firstOrNull()
        activity.binding.imgThumb23.loadImage(activity.mapper23Data?.previewModel)
    }
}
