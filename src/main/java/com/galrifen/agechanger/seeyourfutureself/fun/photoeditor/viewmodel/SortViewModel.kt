/*
 * Holds the sort and filter choices as LiveData that screens observe and update.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SortViewModel : ViewModel()
{
    /**
     * selectedFilter below returns this same object, so a value set through either name reaches
     * observers of both.
     */
    val sortOptions = MutableLiveData<String>()
    // The history screen's name for the chosen filter
    val selectedFilter: MutableLiveData<String> get() = sortOptions
    val selectedSort = MutableLiveData<String>()

    fun setSelectedSort(sort: String) {
        selectedSort.value = sort
    }
}
