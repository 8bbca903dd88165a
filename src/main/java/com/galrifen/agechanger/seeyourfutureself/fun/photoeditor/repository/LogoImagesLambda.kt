package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * groupId rises from 1 to 3 down the list. Each key is repeated under DesignType.LOGOS in
 * TrendingItemsLambda with the same number, for example tech_logo_business with 1.
 */
class LogoImagesLambda(private val contextHolder: AppRepository) {
    fun build() = listOf(
        StylesModel(2131755055, contextHolder.appContext.getString(2132017338), "", techName = "tech_logo_business", groupId = 1),
        StylesModel(2131755057, contextHolder.appContext.getString(2132017513), "", techName = "tech_logo_fitness", groupId = 2),
        StylesModel(2131755056, contextHolder.appContext.getString(2132017418), "", techName = "tech_logo_company", groupId = 2),
        StylesModel(2131755060, contextHolder.appContext.getString(2132017837), "", techName = "tech_logo_restaurant", groupId = 3),
        StylesModel(2131755058, contextHolder.appContext.getString(2132017523), "", techName = "tech_logo_gaming", groupId = 3),
        StylesModel(2131755059, contextHolder.appContext.getString(2132017825), "", techName = "tech_logo_real_estate", groupId = 3)
    )
}
