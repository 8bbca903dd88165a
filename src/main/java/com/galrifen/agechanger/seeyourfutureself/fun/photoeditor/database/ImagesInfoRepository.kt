/*
 * Holds the injected images DAO for view models to reach.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import javax.inject.Inject

class ImagesInfoRepository @Inject constructor(
    val imagesInfoDataDao: ImagesInfoDao
)
