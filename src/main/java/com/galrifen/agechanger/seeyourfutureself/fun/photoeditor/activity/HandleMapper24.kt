package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper24(activity: MainActivity) {
    // Each emission overwrites the stored item; an empty list stores null.
    activity.stylesViewModel.trending.collect { trendsList ->
        activity.mapper24Data = trendsList.firstOrNull()
        activity.binding.imgThumb24.loadImage(activity.mapper24Data?.previewModel)
    }
}
