/*
 * Receives list emissions from a flow and pushes them into the UI of one of three fragments,
 * chosen by the type code: 0 for MainFragment, 1 for STLFragment and any other value for
 * StylesFragment. For trends, the display list is built on the Default dispatcher and the adapter
 * is refreshed on Main. For the two style screens, the list is padded with extra view-type items
 * before it is submitted to the fragment's stylesAdapter. The STL screen also restores a saved
 * design name from preferences for the selected type.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import android.util.Log
import android.view.View

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

import engine.app.server.v2.Slave

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * The type code must match the fragment's class, because each branch casts the fragment unchecked
 * and a mismatch throws ClassCastException.
 */
class ListFlowCollector(
    private val fragment: BaseFragment,
    private val type: Int
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        when (type) {
            0 -> {
                val mainFragment = fragment as MainFragment
                // The list is built off the main thread; only the adapter refresh below switches
                // back to Main.
                val trends = withContext(Dispatchers.Default) { mainFragment.generateDisplayList(value as List<TrendsModel>) }
                mainFragment.trendingItems = trends
                withContext(Dispatchers.Main) { mainFragment.updateTrendingAdapter() }

            }

            1 -> {
                Log.d("TAG", "selectedType: >>> $value")
                val stlFragment = fragment as STLFragment
                val stylesAdapter = stlFragment.stylesAdapter
                // Worked example without a purchase: [A, B, C] becomes [A, B, v30, C, v20, v20],
                // where v30 and v20 are items with viewType 30 and 20. With a purchase it becomes
                // [A, B, C, v20, v20]. A one-item list gets no v30 item because index 1 never
                // occurs. An empty list or a fragment with a null context yields an empty list.
                val modifiedList = when {
                    value.isEmpty() -> emptyList()
                    else -> {
                        val context = stlFragment.context
                        if (context == null) emptyList() else {
                            // Users without a purchase get an extra item after the second style
                            val updatedList = if (Slave.hasPurchased(context)) value
                            else
                                value.mapIndexed { index, styleItem ->
                                    if (index == 1) {
                                        listOf(
                                            styleItem as StylesModel,
                                            StylesModel(0, "", "", "", viewType = 30)
                                        )
                                    } else {
                                        listOf(styleItem as StylesModel)
                                    }
                                }.flatten()

                            // Two trailing items are always appended
                            updatedList + listOf(
                                StylesModel(0, "", "", "", viewType = 20),
                                StylesModel(0, "", "", "", viewType = 20),
                            )
                        }
                    }
                }
                stylesAdapter.submitList(modifiedList as List<StylesModel>)
                Log.d("STLFragment", "updateStyleUI454 A14 : $value")
                var currentTypeRendered: String? = null
                // Picks the preference key for the selected type; any other type leaves
                // currentTypeRendered null, so the block below is skipped.
                when (stlFragment.selectedType) {
                    "TATTOO" -> currentTypeRendered =
                        stlFragment.applicationPreferences.prefs.getString("design_type_tattoos", null)

                    "STICKER" -> currentTypeRendered =
                        stlFragment.applicationPreferences.prefs.getString("design_type_stickers", null)

                    "LOGO" -> currentTypeRendered =
                        stlFragment.applicationPreferences.prefs.getString("design_type_logos", null)
                }
                // When a name was saved, it becomes the selected name, the hint and divider are
                // shown, and the adapter marks the same name as selected.
                if (currentTypeRendered != null) {
                    stlFragment.selectedName = currentTypeRendered
                    stlFragment.binding.hintText.visibility =
                        View.VISIBLE
                    stlFragment.binding.divider.visibility =
                        View.VISIBLE
                    val adapter = stlFragment.stylesAdapter
                    adapter.selectedTechName = currentTypeRendered
                }
            }

            else -> {
                val stylesFragment = fragment as StylesFragment
                val stylesAdapter = stylesFragment.stylesAdapter
                val modifiedList = when {
                    value.isEmpty() -> {
                        // Unlike the STL branch, an empty input is passed through as it is rather
                        // than replaced.
                        value
                    }

                    else -> {
                        val context = stylesFragment.context
                        // Same padding as the STL branch; a null context yields an empty list.
                        if (context == null) emptyList() else {
                            // Users without a purchase get an extra item after the second style
                            val updatedList = if (Slave.hasPurchased(context)) value
                            else
                                value.flatMapIndexed { index, styleItem ->
                                    if (index == 1) {
                                        listOf(
                                            styleItem as StylesModel,
                                            StylesModel(0, "", "", "", viewType = 30)
                                        )
                                    } else {
                                        listOf(styleItem as StylesModel)
                                    }
                                }
                            // Two trailing items are always appended
                            updatedList + listOf(
                                StylesModel(0, "", "", "", false, 0, viewType = 20),
                                StylesModel(0, "", "", "", false, 0, viewType = 20),
                            )
                        }
                    }
                }
                stylesAdapter.submitList(modifiedList as List<StylesModel>)
            }
        }
    }
}
