/*
 * Carries an error reply's status and message, mapped by Gson from matching JSON keys.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @field:SerializedName("status")
    var status:String,
    @field:SerializedName("message")
    var message:String
)
