/*
 * Builds the five age-changer styles, baby to senior, as StylesModel entries whose two strings are
 * looked up through the held app context on each build call.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

class AgeChangerImagesLambda(private val contextHolder: AppRepository) {
    /**
     * Arguments are positional, so reordering StylesModel's parameters could shift values silently
     * wherever the types match. Each entry's first number, and the value between its two falses,
     * repeat TrendingItemsLambda's entry for the same key, e.g. tech_young_adult has 2131755025
     * and 2 in both.
     */
    fun build() = listOf(
        StylesModel(2131755011, contextHolder.appContext.getString(2132017331),
            contextHolder.appContext.getString(2132017921), "tech_baby", false, 1, false, 40),
        StylesModel(2131755024, contextHolder.appContext.getString(2132017911),
            contextHolder.appContext.getString(2132017875), "tech_teenager", false, 1, false, 40),
        StylesModel(2131755025, contextHolder.appContext.getString(2132017973),
            contextHolder.appContext.getString(2132017943), "tech_young_adult", false, 2, false, 40),
        StylesModel(2131755019, contextHolder.appContext.getString(2132017684),
            contextHolder.appContext.getString(2132017510), "mid_age_adult", false, 2, false, 40),
        StylesModel(2131755021, contextHolder.appContext.getString(2132017870),
            contextHolder.appContext.getString(2132017889), "senior_age_adult", false, 3, false, 40)
    )
}
