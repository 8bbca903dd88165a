/*
 * Clears the saved tattoo, sticker and logo type choices in DesignPrefs by saving null each time
 * an observed activity is destroyed; every other lifecycle callback does nothing.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.hepler.DesignPrefs

class ActivityCleanupCallbacks(saver: DesignPrefs) : Application.ActivityLifecycleCallbacks {

    private val helper = saver

    /**
     * Fires for every activity, not just one screen, so any activity ending resets all three
     * choices.
     */
    override fun onActivityDestroyed(activity: Activity) {
        helper.saveTattoosType(null)
        helper.saveStickersType(null)
        helper.saveLogosType(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
