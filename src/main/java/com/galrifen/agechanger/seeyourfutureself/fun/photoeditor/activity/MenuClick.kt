/*
 * The index fixed at construction picks one branch in onClick, and the activity supplies the
 * binding, nav controller and preferences those branches use.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import com.application.appsrc.activity.LanguageActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.adshandler.AHandler
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import engine.app.ui.AboutUsActivity

/**
 * The drawer's entries, by index: 0 home, 1 language, 2 go premium, 3 rate us, 4 my creations
 * (history), 5 close, 6 share app, 7 feedback, 8 privacy policy, 9 about us, 10 more apps. Each
 * closes the drawer first.
 */
class MenuClick(private val activity: MainActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Safe calls: with no binding or drawer the close is skipped, but the chosen action still
        // runs.
        activity.binding2?.drawerLayout?.closeDrawer(GravityCompat.START)
        // Index 5 and any index outside 0 to 10 match no branch, so they only close the drawer.
        when (index) {
            // Pops back to the home destination and keeps it; if home is not on the back stack
            // nothing is popped.
            0 -> activity.navController?.popBackStack(R.id.HomeFragment, false)
            1 -> activity.startActivity(Intent(activity, LanguageActivity::class.java).putExtra("come_from", false))
            // The prompt may return no intent, and then nothing starts.
            2 -> AHandler.getInstance().getShowRemoveAdsPrompt(activity, "false", "Drawer")?.let { activity.startActivity(it) }
            3 -> Utils.openUrl(Utils(), "https://play.google.com/store/apps/details?id=" + activity.packageName, activity)
            4 -> {
                // The new-save flag is cleared before the folder opens.
                activity.applicationPreferences.setNewSaveFlag(false)
                activity.navController?.navigate(R.id.nav_my_folder)
            }
            6 -> Utils().shareUrl(activity)
            7 -> Utils().sendFeedback(activity)
            8 -> Utils.openUrl(Utils(), Slave.ABOUTDETAIL_PRIVACYPOLICY, activity)
            9 -> activity.startActivity(Intent(activity, AboutUsActivity::class.java))
            10 -> Utils().moreApps(activity)
        }
    }
}
