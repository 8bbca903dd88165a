/*
 * Lists the nine cartoon styles as StylesModel entries, each with one string resolved through the
 * held app context whenever build runs, a key and a groupId, leaving every other constructor
 * parameter at its default.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * Every entry passes an empty third string. groupId only takes 1, 2 or 3 and never decreases down
 * the list.
 */
class CartoonImagesLambda(private val contextHolder: AppRepository) {
    /**
     * All nine keys recur under DesignType.CARTOON in TrendingItemsLambda, in this same order and
     * with the same first number and groupId, e.g. tech_cartoon_rick_morty with 2131755047 and 2,
     * so keeping them in step means editing both lists. Groups 1, 2 and 3 hold two, three and four
     * entries.
     */
    fun build() = listOf(
        StylesModel(2131755042, contextHolder.appContext.getString(2132017687), "", techName = "tech_cartoon_modern_disney", groupId = 1),
        StylesModel(2131755046, contextHolder.appContext.getString(2132017797), "", techName = "tech_cartoon_pixer", groupId = 1),
        StylesModel(2131755047, contextHolder.appContext.getString(2132017841), "", techName = "tech_cartoon_rick_morty", groupId = 2),
        StylesModel(2131755044, contextHolder.appContext.getString(2132017755), "", techName = "tech_cartoon_my_little_pony", groupId = 2),
        StylesModel(2131755073, contextHolder.appContext.getString(2132017894), "", techName = "tech_cartoon_south_park", groupId = 2),
        StylesModel(2131755050, contextHolder.appContext.getString(2132017923), "", techName = "tech_cartoon_tim_burton", groupId = 3),
        StylesModel(2131755030, contextHolder.appContext.getString(2132017329), "", techName = "tech_cartoon_archer", groupId = 3),
        StylesModel(2131755072, contextHolder.appContext.getString(2132017788), "", techName = "tech_cartoon_peanuts", groupId = 3),
        StylesModel(2131755038, contextHolder.appContext.getString(2132017162), "", techName = "tech_cartoon_80s_cartoon", groupId = 3)
    )
}
