package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper21(activity: MainActivity) {
    // Each emission overwrites the stored item; an empty list stores null.
    activity.stylesViewModel.trending.collect { trendsList ->
        activity.mapper21Data = trendsList.firstOrNull()
        activity.binding.imgThumb21.loadImage(activity.mapper21Data?.previewModel)
    }
}
