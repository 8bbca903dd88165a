/*
 * Section header holder that finds its R.id.date TextView once at creation, so binding can set the
 * section's date.
 */
package app.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

class SectionHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dateView : TextView
    init {
        dateView = itemView.findViewById(R.id.date)
    }
}
