package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper22(activity: MainActivity) {
    // Each emission overwrites the stored item; an empty list stores null.
    activity.stylesViewModel.trending.collect { trendsList ->
        activity.mapper22Data = trendsList.firstOrNull()
        activity.binding.imgThumb22.loadImage(activity.mapper22Data?.previewModel)
    }
}
