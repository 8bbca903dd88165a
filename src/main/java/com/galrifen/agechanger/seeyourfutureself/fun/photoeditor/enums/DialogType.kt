package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums

/** Which half of the history filter/sort sheet is shown. */
enum class DialogType {
    FILTER,
    SORT,
}
