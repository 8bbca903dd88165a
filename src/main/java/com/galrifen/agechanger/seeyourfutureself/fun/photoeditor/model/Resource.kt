package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

/**
 * Result of a repository load: the data, an error message, or still loading.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: String) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
