/*
 * Binds a list of Billing offers to ProductViewHolder rows and tracks which row is selected.
 * onBindViewHolder fills in the price, an optional struck-through old price, and the trial and
 * offer lines. It then draws the selection and owned-plan state from Slave's flags, reporting
 * owned or selected rows to clickListener.onItemActive. Each row's container gets a
 * SelectionClickListener tagged SELECTION_BILLING, which updates selectedPosition and rebinds
 * every row through notifyDataSetChanged. isPlanActive turns a billing_type string into the
 * matching Slave flag and is shared with that listener.
 */
package app.purchase

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.listener.RecyclerViewClickListener

import androidx.recyclerview.widget.RecyclerView

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

import com.squareup.picasso.Picasso

import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

class BillingAdapter(
    val context: Context,
    val itemList: ArrayList<*>,
    val clickListener: RecyclerViewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index drawn as selected, starting at the first row. A row's click sets it and then
     * calls notifyDataSetChanged.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // onBindViewHolder casts every holder to ProductViewHolder, so the holder created here
        // must stay of that type.
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, null)
        val viewHolder = ProductViewHolder(view)
        return viewHolder
    }

    /**
     * Tells whether the user already owns the plan named by billingType by reading Slave's flags.
     * "free" asks Slave.hasPurchased instead, and any other string, e.g. "lifetime", yields false.
     * Both the selection drawing below and SelectionClickListener rely on it.
     */
    fun isPlanActive(billingType: String): Boolean {
        return when (billingType) {
            "weekly" -> Slave.IS_WEEKLY
            "monthly" -> Slave.IS_MONTHLY
            "quarterly" -> Slave.IS_QUARTERLY
            "halfYear" -> Slave.IS_HALFYEARLY
            "yearly" -> Slave.IS_YEARLY
            "pro" -> Slave.IS_PRO
            "free" -> Slave.hasPurchased(context)
            else -> false
        }
    }

    /**
     * itemList is ArrayList<*>, so each element is cast to Billing, and a non-Billing element
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (this.itemList[position] as Billing).also {
            var holder = holder as ProductViewHolder
            Picasso.get().load(it.product_offer_src).into(holder.productImage)

            val title = it.product_price
            // product_price may carry HTML markup, and toString drops the styling. For example,
            // "<b>$4.99</b>" with sub text "/week" shows "$4.99 /week".
            val htmlAsSpanned = Html.fromHtml(title)
            holder.priceText.setText(htmlAsSpanned.toString() + " " + it.product_offer_sub_text)


            // The old price shows only when the experiment status equals "true" in any letter case
            // and the type is exactly "price". In every other case it is set to GONE on each bind,
            // so a recycled row never keeps a stale old price.
            if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals(
                    "true",
                    ignoreCase = true
                ) && Slave.INAPP_EXPERIMENT_TYPE != null && Slave.INAPP_EXPERIMENT_TYPE.equals(
                    "price"
                )
            ) {
                holder.oldPriceText.setVisibility(View.VISIBLE)
                val pre_product_price = it.pre_product_price
                val html_Product_Price_Span = Html.fromHtml(pre_product_price)
                holder.oldPriceText.setText(html_Product_Price_Span.toString())
                // This replaces the view's paint flags with the strike-through flag alone.
                holder.oldPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                holder.oldPriceText.setVisibility(View.GONE)
            }

            // The trial line is hidden whenever the description is empty, and all three tests
            // check that same case.
            if (it.iap_product_trial_des.isEmpty() || it.iap_product_trial_des.length <= 0
                || it.iap_product_trial_des
                    .equals("")
            ) {
                holder.trialText.setVisibility(View.GONE)
            } else {
                holder.trialText.setVisibility(View.VISIBLE)
                holder.trialText.setText(it.iap_product_trial_des)
            }
            // The offer line follows the same rule: it is hidden when empty and shown with its
            // text otherwise.
            if (it.product_offer_text.isEmpty() || it.product_offer_text.length <= 0
                || it.product_offer_text.equals("")
            ) {
                holder.offerText.setVisibility(View.GONE)
            } else {
                holder.offerText.setVisibility(View.VISIBLE)
                holder.offerText.setText(it.product_offer_text)
            }

            // The checkbox is cleared first because a recycled row keeps the checked state of
            // whatever it last showed.
            holder.selectCheckBox.setChecked(false)
            // The selected row gets the selected look only when its plan is not owned. An owned
            // selected row is drawn unselected here and is then restyled by the owned-plan branch
            // below.
            if (position == selectedPosition) {
                if(!isPlanActive(it.billing_type)){
                    holder.selectCheckBox.setChecked(true)
                    holder.container.setBackgroundResource(R.drawable.bg_mask_corner_selected)
                    // Tells the page 100 ms later that this row is the active plan, on the looper
                    // of the thread that binds.
                    val handler = Handler()
                    handler.postDelayed(
                        { clickListener.onItemActive(position) }, 100
                    )
                }else{
                    holder.selectCheckBox.setChecked(false)
                    holder.container.setBackgroundResource(R.drawable.bg_mask_corner_unselected)
                }
            } else {
                holder.selectCheckBox.setChecked(false)
                holder.container.setBackgroundResource(R.drawable.bg_mask_corner_unselected)
            }

            // Each bind installs a fresh listener that holds this item and this position, so
            // clicks always refer to the row's current data.
            holder.container.setOnClickListener(SelectionClickListener(it, this, position, SELECTION_BILLING))

            val type = it.billing_type

            // Plans already owned are highlighted; cheaper plans below an owned one are dimmed
            when (type) {
                "weekly" -> if (Slave.IS_WEEKLY) {
                    // An owned plan gets the numeric background resource, a hidden but checked
                    // checkbox and a visible action button, and it is reported to onItemActive at
                    // once with no delay.
                    holder.container.setBackgroundResource(2131231645)
                    holder.selectCheckBox.setChecked(true)
                    holder.selectCheckBox.setVisibility(View.GONE)
                    holder.actionButton.setVisibility(View.VISIBLE)
                    clickListener.onItemActive(position)
                } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holder.container.setAlpha(0.5f)
                }

                "pro" -> if (Slave.IS_PRO) {
                    holder.container.setBackgroundResource(2131231645)
                    holder.selectCheckBox.setChecked(true)
                    holder.selectCheckBox.setVisibility(View.GONE)
                    holder.actionButton.setVisibility(View.VISIBLE)
                    clickListener.onItemActive(position)
                }

                "yearly" -> if (Slave.IS_YEARLY) {
                    holder.container.setBackgroundResource(2131231645)
                    holder.selectCheckBox.setChecked(true)
                    holder.selectCheckBox.setVisibility(View.GONE)
                    holder.actionButton.setVisibility(View.VISIBLE)
                    clickListener.onItemActive(position)
                } else if (Slave.IS_PRO) {
                    holder.container.setAlpha(0.5f)
                }

                "monthly" -> if (Slave.IS_MONTHLY) {
                    holder.container.setBackgroundResource(2131231645)
                    holder.selectCheckBox.setChecked(true)
                    holder.selectCheckBox.setVisibility(View.GONE)
                    holder.actionButton.setVisibility(View.VISIBLE)
                    clickListener.onItemActive(position)
                } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holder.container.setAlpha(0.5f)
                }

                "halfYear" -> if (Slave.IS_HALFYEARLY) {
                    holder.container.setBackgroundResource(2131231645)
                    holder.selectCheckBox.setChecked(true)
                    holder.selectCheckBox.setVisibility(View.GONE)
                    holder.actionButton.setVisibility(View.VISIBLE)
                    clickListener.onItemActive(position)
                } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    holder.container.setAlpha(0.5f)
                }

                "quarterly" -> if (Slave.IS_QUARTERLY) {
                    holder.container.setBackgroundResource(2131231645)
                    holder.selectCheckBox.setChecked(true)
                    holder.selectCheckBox.setVisibility(View.GONE)
                    holder.actionButton.setVisibility(View.VISIBLE)
                    clickListener.onItemActive(position)
                } else if (Slave.IS_PRO || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    holder.container.setAlpha(0.5f)
                }

                "free" -> Slave.hasPurchased(context)

                else -> {
                    // Any billing type not listed shows a checked, visible checkbox whether or not
                    // its row is selected.
                    holder.selectCheckBox.setChecked(true)
                    holder.selectCheckBox.setVisibility(View.VISIBLE)
                }
            }
        }
    }


    override fun getItemCount(): Int {
        // The row count is the list size, so an empty list shows no rows.
        return itemList.size
    }
}
