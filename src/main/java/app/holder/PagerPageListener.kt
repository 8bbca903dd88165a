/*
 * Reacts to page changes in a row's ViewPager2. Only page selection is handled: it restarts the
 * typewriter text and moves the selected dot. Scroll events are ignored.
 */
package app.holder

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.animators.TypeWriterTextView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

class PagerPageListener(
    private val holder: PagerViewHolder,
    private val owner: TrendingAdapter
) : ViewPager2.OnPageChangeCallback() {


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

        // Page 0 animates text_animmain_one and every other page animates text_animmain_two, so if
        // more pages are added, all of them after the first show the second text.
        if (position == 0) {
            (holder.binding.animatedText as TypeWriterTextView).animateText(owner.activity.getString(R.string.text_animmain_one))
        } else {
            (holder.binding.animatedText as TypeWriterTextView).animateText(owner.activity.getString(R.string.text_animmain_two))
        }

        holder.updateIndicators(position, holder.binding.statusText as LinearLayout)
    }

}
