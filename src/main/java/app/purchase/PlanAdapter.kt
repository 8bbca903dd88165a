/*
 * Fills one row per Billing entry and decides, at every bind, whether the row's plan is owned
 * (from its billing type) and whether it is the highlighted choice. Those two flags together set
 * the checkbox, action button and background, and decide when the row is reported to the listener
 * as active. Taps go through SelectionClickListener with the row's billing and position.
 */
package app.purchase

import android.content.Context
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.RecyclerViewClickListener
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

/**
 * Theme 1's plan list (BillingAdapter's rows without the product picture and old price): price,
 * offer and trial text, the selected row checked, an owned plan marked and reported as active; a
 * tap selects a plan unless a plan of that rank or higher is owned.
 */
class PlanAdapter(
    val context: Context,
    val itemList: ArrayList<Billing>,
    val clickListener: RecyclerViewClickListener
) : RecyclerView.Adapter<PlanViewHolder>() {

    /**
     * Index into itemList of the highlighted row, read at each bind. It starts at 0, so the first
     * row is preselected unless it is owned; a change shows only once the rows are rebound.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder =
        PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false))

    /**
     * Maps billing_type to the matching Slave flag; an unknown type never counts as owned. For
     * example, "monthly" with Slave.IS_MONTHLY true marks the row owned, and "free" counts as
     * owned once hasPurchased is true.
     */
    fun isPlanActive(billingType: String): Boolean = when (billingType) {
        "weekly" -> Slave.IS_WEEKLY
        "monthly" -> Slave.IS_MONTHLY
        "quarterly" -> Slave.IS_QUARTERLY
        "halfYear" -> Slave.IS_HALFYEARLY
        "yearly" -> Slave.IS_YEARLY
        "pro" -> Slave.IS_PRO
        "free" -> Slave.hasPurchased(context)
        else -> false
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val billing = itemList[position]
        holder.priceText.text = Html.fromHtml(billing.product_price).toString() + " " + billing.product_offer_sub_text
        holder.oldPriceText.visibility = View.GONE
        holder.trialText.visibility = if (billing.iap_product_trial_des.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.trialText.text = billing.iap_product_trial_des
        holder.offerText.visibility = if (billing.product_offer_text.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.offerText.text = billing.product_offer_text
        val owned = isPlanActive(billing.billing_type)
        // An owned row is never the selected one. With selectedPosition 0 and row 0 owned, row 0
        // gets the checked but hidden checkbox, keeps the unselected background, and no row is
        // highlighted.
        val selected = position == selectedPosition && !owned
        holder.selectCheckBox.isChecked = selected || owned
        holder.selectCheckBox.visibility = if (owned) View.GONE else View.VISIBLE
        holder.actionButton.visibility = if (owned) View.VISIBLE else View.GONE
        holder.container.setBackgroundResource(if (selected) R.drawable.bg_mask_corner_selected else R.drawable.bg_mask_corner_unselected)
        holder.container.setOnClickListener(SelectionClickListener(billing, this, position, SELECTION_PLAN))
        // Owned rows report right away inside the bind. The selected row reports 100 ms later on
        // the current thread's looper. Each rebind reports again, so the listener can hear the
        // same position more than once.
        if (owned) clickListener.onItemActive(position)
        else if (selected) Handler().postDelayed({ clickListener.onItemActive(position) }, 100)
    }

    override fun getItemCount(): Int = itemList.size
}
