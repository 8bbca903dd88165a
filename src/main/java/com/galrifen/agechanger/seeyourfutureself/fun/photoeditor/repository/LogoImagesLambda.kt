package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * value2 rises from 1 to 3 down the list. Each key is repeated under DesignType.LOGOS in
 * TrendingItemsLambda with the same number, for example tech_logo_business with 1.
 */
class LogoImagesLambda(private val contextHolder: AppRepository) {
    fun build() = listOf(
        StylesModel(2131755055, contextHolder.appContext.getString(2132017338), "", value1 = "tech_logo_business", value2 = 1),
        StylesModel(2131755057, contextHolder.appContext.getString(2132017513), "", value1 = "tech_logo_fitness", value2 = 2),
        StylesModel(2131755056, contextHolder.appContext.getString(2132017418), "", value1 = "tech_logo_company", value2 = 2),
        StylesModel(2131755060, contextHolder.appContext.getString(2132017837), "", value1 = "tech_logo_restaurant", value2 = 3),
        StylesModel(2131755058, contextHolder.appContext.getString(2132017523), "", value1 = "tech_logo_gaming", value2 = 3),
        StylesModel(2131755059, contextHolder.appContext.getString(2132017825), "", value1 = "tech_logo_real_estate", value2 = 3)
    )
}
