/*
 * Holds one tutorial entry's title, description and lottieFileName, all mutable.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

data class TutorialItem(
    var title: String,
    var description: String,
    var lottieFileName: String
)
