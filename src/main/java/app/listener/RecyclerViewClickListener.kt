package app.listener

import android.view.View

/**
 * A billing page as its plan list sees it: a row was tapped, a row became the active plan (the
 * selected row once drawn, or an owned one), or a row asks to open a link.
 */
interface RecyclerViewClickListener {
    fun onItemClick(mView: View, i: Int)

    fun onItemActive(i: Int)

    fun onRedirectRequested(mView: View, reDirectUrl: String)
}
