/*
 * DiffUtil item callback shared by style and trend lists. Type 0 or 1 treats items as StylesModel,
 * and any other type treats them as TrendsModel. Two items are the same entry when their image
 * values match, and they are unchanged when they are equal by equals.
 */
package app.holder

import androidx.recyclerview.widget.DiffUtil
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

class StyleDiffCallback<T : Any>(private val type: Int) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as StylesModel) == (newItem as StylesModel)
            1 -> (oldItem as StylesModel) == (newItem as StylesModel)
            else -> (oldItem as TrendsModel) == (newItem as TrendsModel)
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as StylesModel).image == (newItem as StylesModel).image
            1 -> (oldItem as StylesModel).image == (newItem as StylesModel).image
            else -> (oldItem as TrendsModel).image == (newItem as TrendsModel).image
        }
    }
}
