package app.purchase

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.holder.FilterAdapter
import app.holder.StylesAdapter3

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.FilterModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

// Type constants for SelectionClickListener
const val SELECTION_BILLING = 0
const val SELECTION_PLAN = 1
const val SELECTION_STYLE = 2

/**
 * One click handler for four kinds of row. The tag picks the branch and fixes the runtime types of
 * data and adapter, so a mismatch throws ClassCastException on click.
 */
class SelectionClickListener private constructor(
    private val tag: Int,
    private val data: Any,
    private val position: Int,
    private val adapter: Any
) : View.OnClickListener {

    constructor(adapter: RecyclerView.Adapter<*>, position: Int, item: Any, tag: Int) : this(tag, item, position, adapter)

    /**
     * Both public constructors only reorder their arguments into the private one; this one takes
     * the Billing first.
     */
    constructor(billing: Billing, adapter: RecyclerView.Adapter<*>, position: Int, tag: Int) : this(tag, billing, position, adapter)

    override fun onClick(v: View) {
        when (tag) {
            SELECTION_BILLING -> {
                val billing = data as Billing
                val bAdapter = adapter as BillingAdapter
                // A yearly subscriber may still select the "pro" plan
                if (Slave.IS_PRO || !Slave.IS_YEARLY || !billing.billing_type.equals("pro")) {
                    // Any pro or yearly flag, or an active plan of this type, ends here with a
                    // toast and leaves the selection unchanged.
                    if (Slave.IS_PRO || Slave.IS_YEARLY || bAdapter.isPlanActive(billing.billing_type)) {
                        Toast.makeText(bAdapter.context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                val activity = bAdapter.context
                logGAEvents(activity, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_CLICK)
                bAdapter.selectedPosition = position
                bAdapter.clickListener.onItemClick(v, position)
                // Full refresh, because the previous selected index is overwritten without being
                // kept, so its row cannot be targeted.
                bAdapter.notifyDataSetChanged()
            }
            SELECTION_PLAN -> {
                val selectionProduct = data as Billing
                val bAdapter = adapter as PlanAdapter
                // A yearly subscriber may still select the "pro" plan
                if (Slave.IS_PRO || !Slave.IS_YEARLY || !selectionProduct.billing_type.equals("pro")) {
                    if (Slave.IS_PRO || Slave.IS_YEARLY || bAdapter.isPlanActive(selectionProduct.billing_type)) {
                        Toast.makeText(bAdapter.context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                logGAEvents(bAdapter.context, EngineAnalyticsConstant.FIREBASE_INAPP_PURCHASE_CLICK)
                bAdapter.selectedPosition = position
                bAdapter.clickListener.onItemClick(v, position)
                bAdapter.notifyDataSetChanged()
            }
            SELECTION_STYLE -> {
                // StylesAdapter3 logic
                val styleAdapter = adapter as StylesAdapter3
                val styleModel = data as StylesModel

                val oldPos = styleAdapter.selectedPosition
                styleAdapter.selectedPosition = position
                // The old row is redrawn so its highlight clears. Tapping the selected row redraws
                // that one item twice and still fires onStyleSelected.
                styleAdapter.notifyItemChanged(oldPos)
                styleAdapter.notifyItemChanged(styleAdapter.selectedPosition)
                styleAdapter.onStyleSelected.invoke(styleModel, position)
            }
            else -> {
                // FilterAdapter logic
                val filterAdapter = adapter as FilterAdapter
                val filter = data as FilterModel

                // Any other tag is treated as a filter click. -1 means nothing is selected yet, so
                // there is no old row to redraw; re-tapping the selected row skips redraws but
                // still fires onFilterSelected.
                val oldPos = filterAdapter.selectedPosition
                if (position != oldPos) {
                    if (oldPos != -1) {
                        filterAdapter.notifyItemChanged(oldPos)
                    }
                    filterAdapter.selectedPosition = position
                    filterAdapter.notifyItemChanged(position)
                }
                filterAdapter.onFilterSelected.invoke(filter)
            }
        }
    }
}
