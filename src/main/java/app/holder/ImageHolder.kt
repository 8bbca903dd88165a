/*
 * Gallery cell holder that looks up its R.id.image view once at creation and keeps the owning
 * HomeAdapter for click handling.
 */
package app.holder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

class ImageHolder(adapter: HomeAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adapter = adapter
    val imageView : ImageView
    init {
        imageView = itemView.findViewById(R.id.image)
    }
}
