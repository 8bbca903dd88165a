/*
 * Lists the eight sticker styles as StylesModel entries, each with one string resolved through the
 * held app context when build runs, an empty second string, a key and a groupId.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * tech_sticker_cyberpunk reuses the cyberpunk title string from ImagesLambda, so editing that
 * string renames both. Unlike the cartoon and logo lists, groupId is not sorted here.
 */
class StickerImagesLambda(private val contextHolder: AppRepository) {
    /**
     * Every key recurs under DesignType.STICKERS in TrendingItemsLambda with the same first number
     * and groupId, e.g. tech_sticker_food with 2131755078 and 1, though Trending lists them in
     * another order. Groups 1 and 2 hold two entries each; group 3 holds four.
     */
    fun build() = listOf(
        StylesModel(2131755075, contextHolder.appContext.getString(2132017435), "", techName = "tech_sticker_cyberpunk", groupId = 1),
        StylesModel(2131755077, contextHolder.appContext.getString(2132017474), "", techName = "tech_sticker_emoticons", groupId = 2),
        StylesModel(2131755078, contextHolder.appContext.getString(2132017516), "", techName = "tech_sticker_food", groupId = 1),
        StylesModel(2131755074, contextHolder.appContext.getString(2132017350), "", techName = "tech_sticker_cartoon", groupId = 2),
        StylesModel(2131755079, contextHolder.appContext.getString(2132017603), "", techName = "tech_sticker_haunted", groupId = 3),
        StylesModel(2131755081, contextHolder.appContext.getString(2132017859), "", techName = "tech_sticker_sea_animal", groupId = 3),
        StylesModel(2131755076, contextHolder.appContext.getString(2132017461), "", techName = "tech_sticker_disney_character", groupId = 3),
        StylesModel(2131755080, contextHolder.appContext.getString(2132017756), "", techName = "tech_sticker_name", groupId = 3)
    )
}
