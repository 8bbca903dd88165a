/*
 * Calls the given callback once, directly, from a suspending context.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

suspend fun runSecondCallback(
    callback: () -> Unit
) {
    callback.invoke()
}
