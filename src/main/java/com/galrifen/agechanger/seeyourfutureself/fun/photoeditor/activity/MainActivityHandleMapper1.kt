/*
 * Collects the styles view model's trending flow and, for each status it emits, rebuilds the
 * activity's trend list and tells every registered listener whether loading succeeded.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel
import kotlinx.coroutines.flow.FlowCollector

private suspend fun MainActivity.handleMapper() {
        stylesViewModel.trending.collect(object : FlowCollector<Status<List<SubCategory>>> {
            override suspend fun emit(value: Status<List<SubCategory>>, ) {
                when (value) {
                    is Status.Failure -> {
                        listener.forEach {
                            it.invoke(false)
                        }
                    }

                    is Status.Loading -> Unit
                    is Status.Success -> {
                        // Keeps only subcategories flagged as trends, e.g. categories [a*, b] and
                        // [c*] give [a, c], then maps and deduplicates them; a category with null
                        // subCategories throws here.
                        trendsModelList = distinctListDynamically(
                            mapList(
                                ArrayList(value.data.flatMap { category ->
                                    category.subCategories!!.filter { it.isTrends }
                                })
                            )
                        ) as ArrayList<TrendsModel>
                        // Listeners run after the assignment so they read the new list.
                        listener.forEach {
                            it.invoke(true)
                        }
                    }
                }
            }
        })
    }
