/*
 * Describes a filter by type and name; mutable isSelected defaults to false.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model

data class FilterModel(val filterType: String, val filterName: String, var isSelected :Boolean = false)
