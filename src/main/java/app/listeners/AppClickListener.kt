package app.listeners

import android.view.View

/**
 * A folder/app-list row's owner: a tapped row hands on the link (app_list_redirect) it leads to.
 */
interface AppClickListener {
    fun onAppClick(view: View, redirect: String?)
}
