/*
 * Builds the trending feed as a flat list of 45 TrendsModel entries, each pairing a first number,
 * a DesignType, a style key, a group number and a ViewType. Most keys also appear in the shown
 * style lists, carrying the same first number and group number there, so a changed value must be
 * repeated in both places. Unlike those lists, no value here is read from a context: every
 * argument is a literal, and a new list is built on each call.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.ViewType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

/**
 * Takes no constructor argument because no entry calls getString, so it can be built without an
 * AppRepository.
 */
class TrendingItemsLambda {
    /**
     * The first entry is the only one with a null first number, an empty key, group 0 and
     * ViewType.GIF_CARD; every other entry has group 1 to 3. Counts by type: TATTOOS 8, STICKERS
     * 8, LOGOS 6 and CARTOON 9, each covering its whole style list; IMAGE_TO_IMAGE 9, being the
     * five age keys plus oil_painting, impressionism, cubism and tech_vintage_royalty; TEXT_TO_IMG
     * 5. The tech_trend_ keys and tech_vintage_royalty appear in no shown style list. Card type is
     * set per entry, not derived from position, so moving an entry keeps its card.
     */
    fun build() = listOf(TrendsModel(null, DesignType.TEXT_TO_IMG, "", 0, ViewType.GIF_CARD),
        TrendsModel(2131755011, DesignType.IMAGE_TO_IMAGE, "tech_baby", 1, ViewType.LARGE_CARD),
        TrendsModel(2131755024, DesignType.IMAGE_TO_IMAGE,"tech_teenager", 1, ViewType.SMALL_CARD),
        TrendsModel(2131755019, DesignType.IMAGE_TO_IMAGE,"mid_age_adult", 2, ViewType.LARGE_CARD),
        TrendsModel(2131755025, DesignType.IMAGE_TO_IMAGE,"tech_young_adult", 2, ViewType.SMALL_CARD),
        TrendsModel(2131755021,  DesignType.IMAGE_TO_IMAGE,"senior_age_adult", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755053, DesignType.TEXT_TO_IMG,"tech_trend_water_painting", 1, ViewType.LARGE_CARD),
        TrendsModel(2131755045, DesignType.IMAGE_TO_IMAGE,"tech_trend_oil_painting", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755040, DesignType.IMAGE_TO_IMAGE,"tech_trend_impressionism", 2, ViewType.LARGE_CARD),
        TrendsModel(2131755039, DesignType.TEXT_TO_IMG,"tech_trend_graffiti", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755036, DesignType.IMAGE_TO_IMAGE,"tech_trend_cubism", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755026, DesignType.TEXT_TO_IMG,"tech_trend_acrylic", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755034, DesignType.TEXT_TO_IMG,"tech_trend_charcoal", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755084, DesignType.TATTOOS,"tech_tattoo_floral", 1, ViewType.LARGE_CARD),
        TrendsModel(2131755060, DesignType.LOGOS,"tech_logo_restaurant", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755079, DesignType.STICKERS,"tech_sticker_haunted", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755086, DesignType.TATTOOS,"tech_tattoo_mountain", 2, ViewType.SMALL_CARD),
        TrendsModel(2131755058, DesignType.LOGOS,"tech_logo_gaming", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755085, DesignType.TATTOOS,"tech_tattoo_infinity", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755076, DesignType.STICKERS,"tech_sticker_disney_character", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755080, DesignType.STICKERS,"tech_sticker_name", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755087, DesignType.TATTOOS,"tech_tattoo_name",3 , ViewType.LARGE_CARD),
        TrendsModel(2131755081, DesignType.STICKERS,"tech_sticker_sea_animal", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755089, DesignType.TATTOOS,"tech_tattoo_sleeve", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755059, DesignType.LOGOS,"tech_logo_real_estate", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755075, DesignType.STICKERS, "tech_sticker_cyberpunk", 1, ViewType.LARGE_CARD),
        TrendsModel(2131755077, DesignType.STICKERS,"tech_sticker_emoticons", 2, ViewType.SMALL_CARD),
        TrendsModel(2131755078, DesignType.STICKERS, "tech_sticker_food", 1, ViewType.LARGE_CARD),
        TrendsModel(2131755082, DesignType.TATTOOS, "tech_tattoo_cartoon", 1,  ViewType.SMALL_CARD),
        TrendsModel(2131755083, DesignType.TATTOOS, "tech_tattoo_elemental", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755088, DesignType.TATTOOS,"tech_tattoo_ornamental", 2, ViewType.SMALL_CARD),
        TrendsModel(2131755055, DesignType.LOGOS,"tech_logo_business", 1, ViewType.LARGE_CARD),
        TrendsModel(2131755057, DesignType.LOGOS, "tech_logo_fitness", 2, ViewType.SMALL_CARD),
        TrendsModel(2131755056, DesignType.LOGOS,"tech_logo_company", 2, ViewType.LARGE_CARD),
        TrendsModel(2131755042, DesignType.CARTOON, "tech_cartoon_modern_disney", 1, ViewType.SMALL_CARD),
        TrendsModel(2131755046, DesignType.CARTOON,"tech_cartoon_pixer", 1, ViewType.LARGE_CARD),
        TrendsModel(2131755047, DesignType.CARTOON,"tech_cartoon_rick_morty", 2, ViewType.SMALL_CARD),
        TrendsModel(2131755044, DesignType.CARTOON, "tech_cartoon_my_little_pony", 2, ViewType.LARGE_CARD),
        TrendsModel(2131755073, DesignType.CARTOON,"tech_cartoon_south_park", 2, ViewType.SMALL_CARD),
        TrendsModel(2131755050, DesignType.CARTOON,"tech_cartoon_tim_burton",3, ViewType.LARGE_CARD),
        TrendsModel(2131755030, DesignType.CARTOON,"tech_cartoon_archer", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755072, DesignType.CARTOON,"tech_cartoon_peanuts", 3, ViewType.LARGE_CARD),
        TrendsModel(2131755038, DesignType.CARTOON,"tech_cartoon_80s_cartoon", 3, ViewType.SMALL_CARD),
        TrendsModel(2131755074, DesignType.STICKERS, "tech_sticker_cartoon", 2, ViewType.LARGE_CARD),
        TrendsModel(2131755052, DesignType.IMAGE_TO_IMAGE,"tech_vintage_royalty", 3, ViewType.SMALL_CARD)
    )
}
