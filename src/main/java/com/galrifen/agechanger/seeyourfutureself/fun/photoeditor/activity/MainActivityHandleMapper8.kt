/*
 * Each emission of stylesViewModel.trending passes its first trend with a fixed techName to
 * handleTrendModel8, or null if none matches.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper8(activity: MainActivity): Unit = with(activity) {
    stylesViewModel.trending.collect {
        handleTrendModel8(it.firstOrNull { trend -> trend.techName == "tech_sticker_disney_character" })
    }
}
