/*
 * Holds the views of one feed row, looked up once, so an adapter can fill them when it binds the
 * row.
 */
package app.purchase

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.R

class FeedItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup runs once when the holder is created; a layout missing one of these ids makes
     * construction fail, since the fields are non-null.
     */
    val titleText: TextView = view.findViewById(R.id.title)
    val primaryIcon: ImageView = view.findViewById(R.id.iconPrimary)
    val secondaryIcon: ImageView = view.findViewById(R.id.iconSecondary)
    val badgeIcon: ImageView = view.findViewById(R.id.featuredBadge)
    val subtitleText: TextView = view.findViewById(R.id.subtitle)
    val durationText: TextView = view.findViewById(R.id.duration)

    init {
        // The containers are looked up but not kept
        val itemContainer: RelativeLayout = view.findViewById(R.id.itemContainer)
        val headerContainer: RelativeLayout = view.findViewById(R.id.childExpandable)
    }
}
