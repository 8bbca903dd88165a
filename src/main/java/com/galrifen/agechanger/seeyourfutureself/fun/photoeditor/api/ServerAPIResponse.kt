/*
 * Holds a key, message and status, all declared as non-null Strings.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

data class ServerAPIResponse(
    val key: String,
    val message: String,
    val status: String
)
