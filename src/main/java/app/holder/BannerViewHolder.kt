/*
 * Keeps a simple item binding and the activity used to request its banner.
 */
package app.holder

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SimpleItemBinding

class BannerViewHolder(val binding: SimpleItemBinding, val activity: Activity) : RecyclerView.ViewHolder(binding.rootLayout)
