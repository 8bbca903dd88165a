/*
 * Reacts to the splash screen's full-screen ad cache finishing, whether it loaded or failed, by
 * marking the ads as settled on the SplashActivity. Once the banner has also failed, it either
 * shows the first-time layout or opens the next screen, depending on the stored first-time flag.
 * On the success path it also removes the matching pending timeout task from its handler, so that
 * task does not repeat the same move.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.util.Log
import engine.app.listener.OnCacheFullAdLoaded
import java.sql.DriverManager

class SplashCacheAdListener(private val activity: SplashActivity) : OnCacheFullAdLoaded {
    override fun onCacheFullAd() {
        activity.fullAdsLoaded = true
        Log.d("SplashActivity", "setUI A13 : >>66")
        if (activity.preferences?.isFirsttime == true && activity.bannerFailed) {
            activity.showFirstTimeLayout()
            try {
                if(activity.timeoutHandler != null)
                   activity.timeoutHandler?.removeCallbacks(activity.firstTimeTask)
            }catch (e:Exception){
                System.out.println("exception splash 1 $e")
            }
        }
        if (!activity.preferences?.isFirsttime!! && activity.bannerFailed) {
            try {
                activity.openNextScreen()
                try {
                    if(activity.bannerHandler != null)
                        activity.bannerHandler?.removeCallbacks(activity.bannerTimeoutTask)
                }catch (e:Exception){
                    System.out.println("exception splash 1 $e")
                }
            } catch (e: Exception) {
                System.out.println("exception splash 1 $e")
            }
        }
    }

    override fun onCacheFullAdFailed() {
        // A failed cache still counts as settled, so the splash flow moves on the same way as
        // after a load.
        activity.fullAdsLoaded = true
        Log.d("SplashActivity", "setUI A13 : >>77")
        if (activity.preferences?.isFirsttime == true && activity.bannerFailed) {
            activity.showFirstTimeLayout()
        }
        if (activity.preferences?.isFirsttime == false && activity.bannerFailed) {
            try {
                activity.openNextScreen()
            } catch (e: Exception) {
                e.printStackTrace()
                DriverManager.println("Jordan SplashActivity exception splash 1 \$e")
            }
        }
    }
}
