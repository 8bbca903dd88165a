/*
 * Builds ImagesInfoRequestViewModel around a repository given by whoever builds the factory by
 * hand.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImagesInfoViewModelFactory (
    val repository: ImagesInfoRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype such as ViewModel also passes this check. Any other requested class reaches
        // the throw below.
        if (modelClass.isAssignableFrom(ImagesInfoRequestViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ImagesInfoRequestViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
