package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

/**
 * One page of the main screen's card pager; viewType 1 shows the animation, 2 the picture.
 */
data class MainPager(
    val title: String,
    val description: String,
    val viewType: Int
)
