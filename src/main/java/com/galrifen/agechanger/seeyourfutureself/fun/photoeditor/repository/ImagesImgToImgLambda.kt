/*
 * Lists eight general photo styles as StylesModel entries, each with a string resolved through the
 * held app context, an empty second string and a key, leaving groupId and the other parameters at
 * their defaults.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

class ImagesImgToImgLambda(private val contextHolder: AppRepository) {
    /**
     * tech_baby reuses both the first number and the string id of the tech_baby entry in
     * AgeChangerImagesLambda, so changing that string relabels it in both lists. Only tech_baby
     * among these keys also appears in TrendingItemsLambda.
     */
    fun build() = listOf(
        StylesModel(2131755027, contextHolder.appContext.getString(2132017206), "", techName = "tech_aged"),
        StylesModel(2131755011, contextHolder.appContext.getString(2132017331), "", techName = "tech_baby"),
        StylesModel(2131755029, contextHolder.appContext.getString(2132017283), "", techName = "tech_animate"),
        StylesModel(2131755032, contextHolder.appContext.getString(2132017349), "", techName = "tech_cartoon"),
        StylesModel(2131755031, contextHolder.appContext.getString(2132017330), "", techName = "tech_artistic"),
        StylesModel(2131755051, contextHolder.appContext.getString(2132017955), "", techName = "tech_vintage"),
        StylesModel(2131755037, contextHolder.appContext.getString(2132017435), "", techName = "tech_cyberpunk"),
        StylesModel(2131755028, contextHolder.appContext.getString(2132017282), "", techName = "tech_angry"))
}
