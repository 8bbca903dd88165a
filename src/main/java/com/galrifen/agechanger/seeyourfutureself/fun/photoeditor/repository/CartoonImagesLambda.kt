package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * Every entry passes an empty third string. value2 only takes 1, 2 or 3 and never decreases down
 * the list.
 */
class CartoonImagesLambda(private val contextHolder: AppRepository) {
    /**
     * Each key and first number is repeated under DesignType.CARTOON in TrendingItemsLambda with
     * the same number, for example tech_cartoon_rick_morty with 2.
     */
    fun build() = listOf(
        StylesModel(2131755042, contextHolder.appContext.getString(2132017687), "", value1 = "tech_cartoon_modern_disney", value2 = 1),
        StylesModel(2131755046, contextHolder.appContext.getString(2132017797), "", value1 = "tech_cartoon_pixer", value2 = 1),
        StylesModel(2131755047, contextHolder.appContext.getString(2132017841), "", value1 = "tech_cartoon_rick_morty", value2 = 2),
        StylesModel(2131755044, contextHolder.appContext.getString(2132017755), "", value1 = "tech_cartoon_my_little_pony", value2 = 2),
        StylesModel(2131755073, contextHolder.appContext.getString(2132017894), "", value1 = "tech_cartoon_south_park", value2 = 2),
        StylesModel(2131755050, contextHolder.appContext.getString(2132017923), "", value1 = "tech_cartoon_tim_burton", value2 = 3),
        StylesModel(2131755030, contextHolder.appContext.getString(2132017329), "", value1 = "tech_cartoon_archer", value2 = 3),
        StylesModel(2131755072, contextHolder.appContext.getString(2132017788), "", value1 = "tech_cartoon_peanuts", value2 = 3),
        StylesModel(2131755038, contextHolder.appContext.getString(2132017162), "", value1 = "tech_cartoon_80s_cartoon", value2 = 3)
    )
}
