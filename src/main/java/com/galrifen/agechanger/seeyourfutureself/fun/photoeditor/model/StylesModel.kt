/*
 * Holds one style entry: an optional image, display text, a techName key, and mutable flags whose
 * viewType defaults to 10.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

data class StylesModel(
    val image:Int? ,
    val name:String ,
    val description:String,
    val techName:String,
    var isPro: Boolean = false,
    var groupId:Int = 0,
    var isNone:Boolean = false,
    var viewType: Int = 10 ,
)
