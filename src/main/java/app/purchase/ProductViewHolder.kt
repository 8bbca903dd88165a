/*
 * Holds the row views that BillingAdapter creates and then casts to when binding, each one found
 * once by id from the inflated item layout.
 */
package app.purchase

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val priceText: TextView = itemView.findViewById(R.id.amount_text)
    val oldPriceText: TextView = itemView.findViewById(R.id.old_amount_text)
    val offerText: TextView = itemView.findViewById(R.id.offer_text)
    val trialText: TextView = itemView.findViewById(R.id.trial_text)
    val productImage: ImageView = itemView.findViewById(R.id.iv_product_image_2)
    val selectCheckBox: CheckBox = itemView.findViewById(R.id.checkbox)
    /**
     * BillingAdapter changes this view's background, alpha and click listener to show selection
     * and owned plans.
     */
    val container: RelativeLayout = itemView.findViewById(R.id.rl_container)
    val actionButton: Button = itemView.findViewById(R.id.button)
}
