package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums

/** Card kinds of the trending list; the adapter maps the ordinal to its holder type. */
enum class ViewType {
    SMALL_CARD,
    LARGE_CARD,
    GIF_CARD,
    ADS_VIEW,
}
