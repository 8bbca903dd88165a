package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper2(activity: MainActivity) {
    // Each emission overwrites the stored item; an empty list stores null.
    activity.stylesViewModel.trending.collect { trendsList ->
        activity.mapper2Data = trendsList.firstOrNull()
        activity.binding.imgThumb2.loadImage(activity.mapper2Data?.previewModel)
    }
}
