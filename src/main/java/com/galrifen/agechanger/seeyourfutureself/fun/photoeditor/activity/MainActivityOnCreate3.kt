/*
 * Deletes the cache directory and all its contents, but only if it exists.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

internal fun MainActivity.clearCacheDir() {
    if (cacheDir.exists()) cacheDir.deleteRecursively()
}
