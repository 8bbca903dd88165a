/*
 * Holds one immutable trend entry: an optional image, a DesignType, a techName, a groupId
 * defaulting to 0 and a ViewType defaulting to SMALL_CARD.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.ViewType

data class TrendsModel(
    val image:Int? ,
    val designType: DesignType ,
    val techName:String,
    val groupId:Int = 0,
    val viewType: ViewType = ViewType.SMALL_CARD,
)
