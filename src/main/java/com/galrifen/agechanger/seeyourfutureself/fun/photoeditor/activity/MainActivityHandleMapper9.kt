/*
 * Each trending emission passes its first trend with a fixed techName to handleTrendModel9, or
 * null when nothing matches.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

suspend fun handleMapper9(activity: MainActivity): Unit = with(activity) {
    stylesViewModel.trending.collect {
        handleTrendModel9(it.firstOrNull { trend -> trend.techName == "tech_tattoo_cartoon" })
    }
}
