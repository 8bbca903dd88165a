/*
 * Hands out one Room database, creating it under a lock on the ImagesDatabase class only while the
 * shared INSTANCE is still null.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import android.content.Context
import androidx.room.Room

class ImagesDatabaseProvider {
    fun provideDatabase(context: Context): ImagesDatabase {
        // Builds the database once and reuses the shared instance afterwards
        return ImagesDatabase.INSTANCE ?: synchronized(ImagesDatabase::class.java) {
            // Checks again inside the lock, so that two threads that both saw null build only one
            // database.
            ImagesDatabase.INSTANCE?.let { return it }
            // The application context keeps the database from holding on to an activity.
            val database = Room.databaseBuilder(
                context.applicationContext,
                ImagesDatabase::class.java,
                "images_database"
            ).build()
            ImagesDatabase.INSTANCE = database
            database
        }
    }
}
