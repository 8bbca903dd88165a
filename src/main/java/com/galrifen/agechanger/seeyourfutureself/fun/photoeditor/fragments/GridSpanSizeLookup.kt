/*
 * Tells a GridLayoutManager how many spans each adapter position occupies, with mode picking the
 * rule: ImagesGridFragment for 0, STLFragment for 1, StylesFragment otherwise. Each rule keys off
 * the adapter's view type and falls back to a span of 1.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.recyclerview.widget.RecyclerView
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.enums.DesignType
import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(
    private val fragment: BaseFragment,
    private val mode: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        when (mode) {
            0 -> {
                // A null binding or animatedText gives a span of 1 instead of failing.
                val animatedText = (fragment as ImagesGridFragment).binding?.animatedText?.let {
                    it as RecyclerView
                } ?: return 1
                return if (animatedText.adapter?.getItemViewType(position) == 0)
                    4
                else 1
            }
            1 -> return (fragment as STLFragment).stylesAdapter.let { if (it.getItemViewType(position) == 30) 2 else 1 }
            else -> {
                val fragment = fragment as StylesFragment
                // When designType is AGE_CHANGER, every position takes 2 spans, whatever its view
                // type.
                return if (
                    fragment.stylesAdapter.getItemViewType(
                        position
                    ) == 30 || fragment.designType == DesignType.AGE_CHANGER
                ) 2
                else 1
            }
        }
    }
}
