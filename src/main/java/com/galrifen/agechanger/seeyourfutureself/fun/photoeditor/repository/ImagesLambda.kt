/*
 * Builds a nine-entry style list whose labels are resolved through the held app context on every
 * build call; no entry sets groupId, so all take its default.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * The "None" entry comes first and is the only one that sets isNone = true. The other eight
 * entries match ImagesImgToImgLambda one for one.
 */
class ImagesLambda(private val contextHolder: AppRepository) {
    /**
     * Because None occupies index 0, each style sits one index higher than in
     * ImagesImgToImgLambda: tech_aged is at 1 here and 0 there, tech_angry at 8 and 7, so code
     * mapping positions between the lists must shift by one. "None" is the only key without the
     * tech_ prefix.
     */
    fun build() = listOf(
        StylesModel(2131231527, contextHolder.appContext.getString(2132017767), "", techName = "None", isNone = true),
        StylesModel(2131755027, contextHolder.appContext.getString(2132017206), "", techName = "tech_aged"),
        StylesModel(2131755011, contextHolder.appContext.getString(2132017331), "", techName = "tech_baby"),
        StylesModel(2131755029, contextHolder.appContext.getString(2132017283), "", techName = "tech_animate"),
        StylesModel(2131755032, contextHolder.appContext.getString(2132017349), "", techName = "tech_cartoon"),
        StylesModel(2131755031, contextHolder.appContext.getString(2132017330), "", techName = "tech_artistic"),
        StylesModel(2131755051, contextHolder.appContext.getString(2132017955), "", techName = "tech_vintage"),
        StylesModel(2131755037, contextHolder.appContext.getString(2132017435), "", techName = "tech_cyberpunk"),
        StylesModel(2131755028, contextHolder.appContext.getString(2132017282), "", techName = "tech_angry")
    )
}
