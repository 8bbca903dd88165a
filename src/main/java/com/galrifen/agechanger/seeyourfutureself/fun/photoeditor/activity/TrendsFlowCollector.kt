/*
 * Turns each list of trends emitted by a flow into one UI action on the activity. The action is
 * fixed by the case index given at construction. Each emitted value is cast to a list of
 * TrendsModel and logged, and empty lists stop there. The index then selects one tech name to
 * search for. The first trend with that name, or null if none matches, goes to an opener on
 * MainActivity or to a top-level handler that receives the activity. That call runs on
 * Dispatchers.Main. No state is kept between emissions apart from the two constructor values, so
 * every emission for the same collector repeats the same lookup and the same call.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * The activity is the target of every handler call, and caseIndex never changes after
 * construction. A collector therefore always opens the same trend kind, and a different trend
 * needs a new instance.
 */
class TrendsFlowCollector(
    private val activity: MainActivity,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    /**
     * Flow collection calls this once per upstream value. Because it suspends inside withContext,
     * the upstream producer cannot deliver its next value until the handler on the main thread has
     * returned.
     */
    override suspend fun emit(value: Any?) {
        // The cast checks only that the value is a List, since element types are erased. A null or
        // non-list value throws here and fails the collecting coroutine. A list holding other
        // element types fails later, when techName is read in the search below.
        val trendsList1 = value as List<TrendsModel>
        // The whole list is logged on every emission, before the empty check, so empty lists show
        // up in the log too.
        android.util.Log.i("TAG", "handleMapper: >>> trendsList check >> $trendsList1")
        // An empty list returns before the when. No handler is called, so null is never passed to
        // one for this case.
        if (trendsList1.isEmpty()) return
        // Each index picks the trend with its own tech name and handles it on the main thread
        when (caseIndex) {
            // Case 0 goes to openTrendsModel1, while the next cases use a separate series of
            // activity openers that starts at openTrendsModel10.
            0 -> {
                // firstOrNull stops at the first match, so later trends with the same tech name
                // are ignored. If nothing matches, model is null and the opener still runs with
                // null.
                val model = trendsList1.firstOrNull { it.techName == "tech_sticker_cyberpunk" }
                withContext(Dispatchers.Main) {
                    activity.openTrendsModel1(model)
                }
            }

            1 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_tattoo_elemental" }
                withContext(Dispatchers.Main) {

                    activity.openTrendsModel10(model)
                }

            }

            2 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_tattoo_ornamental" }
                withContext(Dispatchers.Main) {

                    activity.openTrendsModel11(model)
                }

            }

            3 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_tattoo_floral" }
                withContext(Dispatchers.Main) {

                    activity.openTrendsModel12(model)
                }

            }

            4 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_tattoo_infinity" }
                withContext(Dispatchers.Main) {

                    activity.openTrendsModel13(model)
                }

            }

            // From index 5 the activity methods are named openTrendCase. For example, caseIndex 5
            // searches for "tech_tattoo_mountain" and calls openTrendCase14.
            5 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_tattoo_mountain" }
                withContext(Dispatchers.Main) {

                    activity.openTrendCase14(model)
                }

            }

            6 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_tattoo_name" }
                withContext(Dispatchers.Main) {

                    activity.openTrendCase15(model)
                }

            }

            7 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_tattoo_sleeve" }
                withContext(Dispatchers.Main) {

                    activity.openTrendCase16(model)
                }

            }

            8 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_logo_business" }
                withContext(Dispatchers.Main) {

                    activity.openTrendCase17(model)
                }

            }

            9 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_logo_fitness" }
                withContext(Dispatchers.Main) {
                    activity.openTrendCase18(model)
                }

            }

            10 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_logo_company" }
                withContext(Dispatchers.Main) {
                    activity.openTrendCase19(model)
                }

            }

            // From index 11 on, the target is a top-level function that takes the activity as its
            // first argument, rather than a member of MainActivity.
            11 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_sticker_emoticons" }
                withContext(Dispatchers.Main) {
                    // This call, like every handler call in this when, runs on the main dispatcher
                    // and receives a possibly null model.
                    handleMapper2Trend(activity, model)
                }

            }

            12 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_logo_restaurant" }
                withContext(Dispatchers.Main) {
                    handleMapper20Trend(activity, model)
                }

            }

            13 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_logo_gaming" }
                withContext(Dispatchers.Main) {
                    handleMapper21Trend(activity, model)
                }

            }

            14 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_logo_real_estate" }
                withContext(Dispatchers.Main) {
                    handleMapper22Trend(activity, model)
                }

            }

            // The lookup is wrapped onto a new line here, but it works the same way as in the
            // single-line cases.
            15 -> {
                val model =
                    trendsList1.firstOrNull { it.techName == "tech_cartoon_modern_disney" }
                withContext(Dispatchers.Main) {
                    handleMapper23Trend(activity, model)
                }

            }

            16 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_cartoon_pixer" }
                withContext(Dispatchers.Main) {
                    handleMapper24Trend(activity, model)
                }

            }

            17 -> {
                val model =
                    trendsList1.firstOrNull { it.techName == "tech_cartoon_rick_morty" }
                withContext(Dispatchers.Main) {
                    handleMapper25Item(activity, model)
                }

            }

            18 -> {
                val model =
                    trendsList1.firstOrNull { it.techName == "tech_cartoon_my_little_pony" }
                withContext(Dispatchers.Main) {
                    handleMapper26Item(activity, model)
                }

            }

            19 -> {
                val model =
                    trendsList1.firstOrNull { it.techName == "tech_cartoon_south_park" }
                withContext(Dispatchers.Main) {
                    handleMapper27Item(activity, model)
                }

            }

            20 -> {
                val model =
                    trendsList1.firstOrNull { it.techName == "tech_cartoon_tim_burton" }
                withContext(Dispatchers.Main) {
                    handleMapper28Item(activity, model)
                }

            }

            21 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_cartoon_archer" }
                withContext(Dispatchers.Main) {
                    handleMapper29Item(activity, model)
                }

            }

            // Index 22 pairs a sticker tech name with handleMapper3Item. The handler numbers are
            // not in step with the index order.
            22 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_sticker_food" }
                withContext(Dispatchers.Main) {
                    handleMapper3Item(activity, model)
                }

            }

            23 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_cartoon_peanuts" }
                withContext(Dispatchers.Main) {
                    handleMapper30OpenStyle(activity, model)
                }

            }

            24 -> {
                val model =
                    trendsList1.firstOrNull { it.techName == "tech_cartoon_80s_cartoon" }
                withContext(Dispatchers.Main) {
                    handleMapper31OpenStyle(activity, model)
                }

            }

            // Indexes 25 to 27 and the else branch go to handleMapper4OpenStyle through
            // handleMapper7OpenStyle, in that order.
            25 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_sticker_cartoon" }
                withContext(Dispatchers.Main) {
                    handleMapper4OpenStyle(activity, model)
                }

            }

            26 -> {
                val model = trendsList1.firstOrNull { it.techName == "tech_sticker_haunted" }
                withContext(Dispatchers.Main) {
                    handleMapper5OpenStyle(activity, model)
                }

            }

            27 -> {
                val model =
                    trendsList1.firstOrNull { it.techName == "tech_sticker_sea_animal" }
                withContext(Dispatchers.Main) {
                    handleMapper6OpenStyle(activity, model)
                }

            }

            else -> {
                // Any index not listed above lands here, including negative values and values of
                // 28 or more. For example, caseIndex 28 or -1 both search for "tech_sticker_name"
                // and call handleMapper7OpenStyle.
                val model = trendsList1.firstOrNull { it.techName == "tech_sticker_name" }
                withContext(Dispatchers.Main) {

                    handleMapper7OpenStyle(activity, model)
                }

            }
        }
    }
}
