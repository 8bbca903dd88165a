/*
 * Handles the main screen's clicks, with the action code picking the behaviour: 0 opens the
 * navigation drawer, 1 the remove-ads prompt and 2 the dashboard history, while 3 or any other
 * code calls the fragment's handleAction. Before the drawer opens, a saved flag is read through
 * the host MainActivity to pick the title icon.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.navigation.fragment.NavHostFragment

import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity

import engine.app.analytics.logGAEvents
import engine.app.serviceprovider.Utils

class MainClickListener(
    private val fragment: MainFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.logGAEvents("MAIN_DRAWER_OPEN")
                // The host activity must be a MainActivity; a null activity or one of another type
                // makes this cast throw.
                with(fragment.activity as MainActivity) {
                    val isNewSaveTrue =
                        applicationPreferences.prefs.getBoolean("isNewSaveTrue", false)
                    // The flag only changes the start icon of the result panel title:
                    // ic_vector_new_alart when true and the dot variant when false. The end icon
                    // is always the edit icon.
                    if (isNewSaveTrue) {
                        (binding2?.resultPanel?.titleText as TextView?)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_vector_new_alart
                            ),
                            null,
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_vector_edit
                            ),
                            null
                        )

                    } else {
                        (binding2?.resultPanel?.titleText as TextView?)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_vector_new_alart_dot
                            ),
                            null,
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_vector_edit
                            ),
                            null
                        )
                    }
                    binding2?.drawerLayout?.apply {
                        openDrawer(GravityCompat.START)
                    }
                }
            }

            1 -> {
                val context = fragment.context
                // The prompt opens only with a network connection; offline, the user gets the
                // check-internet toast and nothing is logged.
                if (Utils.isNetworkConnected(context)) {
                    fragment.logGAEvents("MAIN_PRO")
                    fragment.openRemoveAdsPrompt("Dashboard")
                } else {
                    Toast.makeText(
                        fragment.context,
                        fragment.context?.getString(R.string.check_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            2 -> {
                fragment.logGAEvents("history_dash")
                // Clears the pro splash preference before navigating to the history screen, then
                // asks for the full-screen ad.
                fragment.applicationPreferences.setProSplash(false)
                NavHostFragment.findNavController(fragment).navigate(R.id.historyFragmentDash, null, null)
                fragment.showFullAd("Dashboard", "history")
            }

            // Code 3 and every unlisted code share the same handler.
            3 -> {
                fragment.handleAction()
            }

            else -> {
                fragment.handleAction()
            }
        }
    }
}
