/*
 * Groups app, device and usage fields, and every field is a String, including the counts
 * launchcount and usecount.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.api

data class ServerAPIRequest(
    val app_id: String,
    val country: String,
    val launchcount: String,
    val osversion: String,
    val screen: String,
    val unique_id: String,
    val usecount: String,
    val version: String
)
