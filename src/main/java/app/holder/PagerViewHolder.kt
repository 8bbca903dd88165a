/*
 * Sets up a two-page intro pager inside a RecyclerView row, with a row of dot indicators under it.
 * When the holder is created, it fills a HomeAdapter with two MainPager entries and adds one dot
 * per entry to statusText. It then marks the first dot and registers a PagerPageListener, which
 * calls updateIndicators back on this holder whenever the selected page changes.
 */
package app.holder

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.ResultPanelBinding
import androidx.core.content.ContextCompat
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.MainPager

class PagerViewHolder(
    val owner: TrendingAdapter,
    val binding: ResultPanelBinding,
) : RecyclerView.ViewHolder(binding.rootview) {
    /**
     * Returns owner. The local adapter inside init is a different object, a HomeAdapter, and
     * shadows this property there.
     */
    val adapter: TrendingAdapter get() = owner

    init {

        // When owner has no premiumCallback, a no-op lambda is passed in its place.
        val adapter = HomeAdapter(
            owner.activity,
            owner.premiumCallback ?: {}
        )


        val ctx: Context = owner.activity
        val items = arrayListOf(
            MainPager(
                ctx.getString(R.string.title_appz_hi),
                ctx.getString(R.string.subtitle_autm),
                1
            ),
            MainPager(
                ctx.getString(R.string.des_one_hui),
                ctx.getString(R.string.subtitle_ai_tw),
                2
            )

        )
        adapter.payload = (items)
        (binding.pagerView as ViewPager2).adapter = adapter

        val dots = arrayOfNulls<ImageView>(items.size)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // All dots share this single params object, with margins in pixels: 10 on the left and
        // right, 0 above and below.
        params.setMargins(10, 0, 10, 0)

        for (i in dots.indices) {
            dots[i] = ImageView(owner.activity).apply {
                setImageDrawable(ContextCompat.getDrawable(owner.activity, R.drawable.deselioct_dot))
                layoutParams = params
            }
            (binding.statusText as LinearLayout).addView(dots[i])
        }
        // This call must come after the loop, because updateIndicators only walks the children
        // already added to statusText.
        updateIndicators(0, binding.statusText as LinearLayout)

        (binding.pagerView as ViewPager2).registerOnPageChangeCallback(PagerPageListener(this, owner))
    }

    /**
     * Example: position 1 with two dots sets dot 0 to deselioct_dot and dot 1 to selectedd_dot. A
     * position outside the child range leaves every dot deselected. Every child of indicatorLayout
     * must be an ImageView, or the cast throws ClassCastException.
     */
    fun updateIndicators(position: Int, indicatorLayout: LinearLayout) {

        for (i in 0 until indicatorLayout.childCount) {
            (indicatorLayout.getChildAt(i) as ImageView).apply {
                if (i == position) {
                    setImageDrawable(ContextCompat.getDrawable(owner.activity, R.drawable.selectedd_dot))
                } else {
                    setImageDrawable(ContextCompat.getDrawable(owner.activity, R.drawable.deselioct_dot))
                }
            }
        }

    }

}
