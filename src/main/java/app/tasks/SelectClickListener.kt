package app.tasks

import android.view.View
import app.holder.StyleHolder
import app.holder.StylesAdapter
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.StylesModel

/**
 * Click on an age-changer style card (mode 1): the lock check for the card's reward key runs at
 * click time (the list screen relabels its button Unlock/Next from it), then the choice goes to the
 * adapter's callback and the holder marks it selected.
 */
class SelectClickListener(
    private val adapter: StylesAdapter,
    private val rewardedKey: String,
    private val item: StylesModel,
    private val holder: StyleHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.unlockChecker?.invoke(rewardedKey)
        val designType = adapter.designType ?: return
        adapter.pagerCallback?.invoke(item.techName, item.image ?: 0, holder.adapterPosition, designType, item.groupId)
        holder.bindStyle(item)
    }
}
