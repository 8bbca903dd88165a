package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

// Reads and writes of the history table; Room generates ImagesInfoDao_Impl
@Dao
interface ImagesInfoDao {
    @Query("SELECT * FROM ImagesInfoTable")
    suspend fun getAll(): List<ImagesInfoData>

    // Newest first; the LiveData emits again after every change to the table
    @Query("SELECT * FROM ImagesInfoTable ORDER BY timestamp DESC")
    fun loadAll(): LiveData<List<ImagesInfoData>>

    @Insert
    suspend fun insert(item: ImagesInfoData)

    @Update
    suspend fun update(item: ImagesInfoData)

    @Delete
    suspend fun delete(item: ImagesInfoData)

    @Query("DELETE FROM ImagesInfoTable WHERE imgPath = :imagePath")
    suspend fun deleteByName(imagePath: String)

    // null when no row was stored under this path
    @Query("SELECT * FROM ImagesInfoTable WHERE imgPath = :path")
    suspend fun getByPath(path: String): ImagesInfoData?
}
