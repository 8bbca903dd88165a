package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

/**
 * Festival keys the remote festival banner may carry; any other value keeps the bundled banner.
 */
object FestivalTags {
    val tags = listOf("christmas", "new_year", "halloween", "easter", "valentine", "diwali", "holi", "eid")
}
