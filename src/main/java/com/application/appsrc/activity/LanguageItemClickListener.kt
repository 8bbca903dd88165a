/*
 * Moves the single selection to the tapped row: it clears the old entry's flag, sets the new one,
 * and asks the adapter to redraw both rows.
 */
package com.application.appsrc.activity

import android.view.View

class LanguageItemClickListener(private val activity: LanguageActivity, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.adapter?.languages?.get(activity.selectedIndex)?.selected = false
        activity.adapter?.notifyItemChanged(activity.selectedIndex)
        activity.selectedIndex = position
        activity.adapter?.languages?.get(activity.selectedIndex)?.selected = true
        activity.adapter?.notifyItemChanged(activity.selectedIndex)
    }
}
