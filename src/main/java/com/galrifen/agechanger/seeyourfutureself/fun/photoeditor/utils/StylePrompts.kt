package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.utils

/**
 * Sample descriptions the festival style puts in the prompt box. The server's prompt list
 * replaces them once it has loaded.
 */
object StylePrompts {
    val defaultPrompts = listOf(
        "a family lighting lanterns at a night festival",
        "a snowy village square with a decorated tree",
        "children with sparklers under fireworks",
        "a street parade with colourful costumes and drums",
        "a table set for a holiday feast by candlelight",
    )

    var prompts: List<String> = defaultPrompts
}
