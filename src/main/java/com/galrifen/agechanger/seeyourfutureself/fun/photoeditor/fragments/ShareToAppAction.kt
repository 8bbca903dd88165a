/*
 * Wraps sharing the fragment's imageTitle with one app package as a callback that takes no
 * arguments.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

internal class ShareToAppAction(
    private val fragment: ImagePreviewFragment,
    private val packageName: String
) : () -> Unit {
    override fun invoke() {
        fragment.shareFile(packageName, fragment.imageTitle)
    }
}
