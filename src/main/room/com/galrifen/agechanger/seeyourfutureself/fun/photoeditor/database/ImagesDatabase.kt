package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase

// The history database (file "images_database"); Room generates ImagesDatabase_Impl
@Database(entities = [ImagesInfoData::class], version = 1, exportSchema = false)
abstract class ImagesDatabase : RoomDatabase() {
    abstract fun imagesInfoDataDao(): ImagesInfoDao

    companion object {
        // Set once by ImagesDatabaseProvider, which builds the database
        @Volatile
        var INSTANCE: ImagesDatabase? = null

        fun getInstance(context: Context): ImagesDatabase = ImagesDatabaseProvider().provideDatabase(context)

        fun provideDatabase(context: Context): ImagesDatabase = ImagesDatabaseProvider().provideDatabase(context)
    }
}
