package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.database

import androidx.room.Entity
import androidx.room.PrimaryKey

// Entity to represent image information from the ImagesInfoTable table
@Entity(tableName = "ImagesInfoTable")
data class ImagesInfoData(
    @PrimaryKey(autoGenerate = true)
    val id : Int,
    val imageName: String,
    val styleName: String,
    val prompt: String,
    val negative_prompt: String,
    val width: Int,
    val height: Int,
    val seed: Int,
    val steps: Int,
    val imgPath: String,
    val ratio: String,
    val designType: String,
    val guidance: String,
    val timestamp: Long,
    val groupId: Int
)
