package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.repository

import android.app.Application
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

/**
 * The style lists of every screen and the trending list. They are built in the app, not fetched;
 * titles resolve against appContext's language at call time.
 */
class AppRepository(val appContext: Application) {

    fun addImages(): List<StylesModel> = ImagesLambda(this).build()

    fun addStickerImages(): List<StylesModel> = StickerImagesLambda(this).build()

    fun addTattooImages(): List<StylesModel> = TattooImagesLambda(this).build()

    fun addLogoImages(): List<StylesModel> = LogoImagesLambda(this).build()

    fun addImagesImgToImg(): List<StylesModel> = ImagesImgToImgLambda(this).build()

    fun addCartoonImages(): List<StylesModel> = CartoonImagesLambda(this).build()

    fun addAgeChangerImages(): List<StylesModel> = AgeChangerImagesLambda(this).build()

    fun addTrendingItems(): List<TrendsModel> = TrendingItemsLambda().build()
}
