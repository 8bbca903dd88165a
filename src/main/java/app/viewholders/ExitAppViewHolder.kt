/*
 * Holds the views of one exit-app list row, looked up once from the row layout when the holder is
 * created, so binding can set icon and title without searching the view tree again.
 */
package app.viewholders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

class ExitAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView: ImageView = itemView.findViewById(R.id.icon)
    val titleText: TextView = itemView.findViewById(R.id.title)
    val descText: TextView = itemView.findViewById(R.id.desc)
    val actionButton: Button = itemView.findViewById(R.id.btnAdsApp)
    val container: RelativeLayout = itemView.findViewById(R.id.linear)
    val ratingBar:RatingBar = itemView.findViewById(R.id.ratingBar)
}
