/*
 * Builds the factory for image-info view models on each call by opening the images database from
 * the activity's application, wrapping its DAO in a repository and passing that repository to the
 * factory.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import androidx.lifecycle.ViewModelProvider
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesDatabase
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoRepository
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database.ImagesInfoViewModelFactory

internal class ImagesViewModelInitializer(private val activity: BaseActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ImagesInfoViewModelFactory {
        val database = ImagesDatabase.provideDatabase(activity.application)


        // Each invoke creates a new repository and factory, and only the database object comes
        // from provideDatabase.
        return ImagesInfoViewModelFactory(
            ImagesInfoRepository(
                database.imagesInfoDataDao()
            )
        )
    }
}
