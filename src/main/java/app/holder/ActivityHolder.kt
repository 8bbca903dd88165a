/*
 * View holder that uses the binding's root layout as its item view and keeps the binding and
 * activity.
 */
package app.holder

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import app.binding2.SimpleItemBinding

class ActivityHolder(binding: SimpleItemBinding, activity: Activity) :
    RecyclerView.ViewHolder(binding.rootLayout) {
        val binding = binding
        val activity = activity
}
