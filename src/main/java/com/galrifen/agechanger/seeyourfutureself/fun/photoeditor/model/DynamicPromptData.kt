/*
 * Gson fills promptsList from the JSON key prompt_list, not the property name.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

import com.google.gson.annotations.SerializedName

data class DynamicPromptData(
    @SerializedName("prompt_list")
    val promptsList: List<String>
)
