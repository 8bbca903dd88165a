/*
 * Lists the eight tattoo styles as StylesModel entries, each built from a string resolved through
 * the held app context, an empty second string, a key and a groupId, anew on each build call.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * The list is not ordered by groupId: floral and cartoon are 1, ornamental and mountain are 2, and
 * the rest are 3.
 */
class TattooImagesLambda(private val contextHolder: AppRepository) {
    /**
     * Every key appears under DesignType.TATTOOS in TrendingItemsLambda with the same first number
     * and groupId, e.g. tech_tattoo_mountain with 2131755086 and 2. The first numbers are not
     * ascending either, so callers get the entries exactly as written, cartoon first and sleeve
     * last.
     */
    fun build() = listOf(
        StylesModel(2131755082, contextHolder.appContext.getString(2132017351), "", techName = "tech_tattoo_cartoon", groupId = 1),
        StylesModel(2131755083, contextHolder.appContext.getString(2132017473), "", techName = "tech_tattoo_elemental", groupId = 3),
        StylesModel(2131755088, contextHolder.appContext.getString(2132017782), "", techName = "tech_tattoo_ornamental", groupId = 2),
        StylesModel(2131755084, contextHolder.appContext.getString(2132017515), "", techName = "tech_tattoo_floral", groupId = 1),
        StylesModel(2131755085, contextHolder.appContext.getString(2132017632), "", techName = "tech_tattoo_infinity", groupId = 3),
        StylesModel(2131755086, contextHolder.appContext.getString(2132017690), "", techName = "tech_tattoo_mountain", groupId = 2),
        StylesModel(2131755087, contextHolder.appContext.getString(2132017757), "", techName = "tech_tattoo_name", groupId = 3),
        StylesModel(2131755089, contextHolder.appContext.getString(2132017890), "", techName = "tech_tattoo_sleeve", groupId = 3)
    )
}
