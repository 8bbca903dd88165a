package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums

/**
 * The kind of picture a screen makes. Bundles carry the constant's name ("STICKERS", "AGE_CHANGER",
 * "TEXT_TO_IMG"...), read back with valueOf. Ordinals 1 to 3 (stickers, logos, tattoos) pick the
 * saved style preference; 4, 5 and 7 start from a photo.
 */
enum class DesignType {
    TEXT_TO_IMG,
    STICKERS,
    LOGOS,
    TATTOOS,
    IMAGE_TO_IMAGE,
    CARTOON,
    FESTIVAL,
    AGE_CHANGER,
    GHIBLI,
}
