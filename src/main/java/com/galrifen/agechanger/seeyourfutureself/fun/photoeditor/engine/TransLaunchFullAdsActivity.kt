/*
 * Routes the app's launch through a blank activity that picks the next screen from saved
 * preferences, purchase state and network. The choices are the tutorial, the language page, a
 * remove-ads page, or a full-screen ad followed by MainActivity. onCreate reads the full_ads_type
 * extra and finishes at once if it or the ad handler is missing. The three result launchers and
 * the ad flow report back through TransLaunchCallback, each tagged with its own index. A local
 * broadcast receiver stays registered from onCreate until onDestroy.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.engine

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.TransLaunchCallback
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TutorialActivityTutorial
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import receivers.AppBroadcastReceiver

class TransLaunchFullAdsActivity : AppCompatActivity() {

    /**
     * Read from the intent in onCreate; compared with "Launch" to decide whether MainActivity
     * opens.
     */
    var fullAdsType: String? = null
    var adsConfig: AHandler? = null
    var prefs: GCMPreferences? = null


    /**
     * Registered as field initializers, before the activity starts, as the activity result API
     * requires; results go to TransLaunchCallback with index 1, 2 or 3 for tutorial, language or
     * billing.
     */
    val tutorialLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TransLaunchCallback(this, 1))
    val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TransLaunchCallback(this, 2))
    val billingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TransLaunchCallback(this, 3))


    fun launchRemoveAdsPage() {
        // The prompt has to return an intent: !! throws if it returns null, and otherwise
        // billingLauncher starts that intent.
        AHandler.getInstance().getShowRemoveAdsPrompt(
            this@TransLaunchFullAdsActivity, "true", "TRANSLAUNCH_PAGE"
        )!!.let { billingLauncher.launch(it) }
    }

    fun showAdsAndFinish() {
        // Purchased users and offline devices get no ad. A type matching "Launch" ignoring case,
        // such as "LAUNCH", opens MainActivity, and the activity then finishes either way.
        if (Slave.hasPurchased(this) || !Utils.isNetworkConnected(this)) {
            (if (adsConfig != null) "Launch" else null).equals(fullAdsType, ignoreCase = true)
                .let { if (it) openMainScreen() }
            finish()
        } else {
            (if (adsConfig != null) "Launch" else null).equals(fullAdsType, ignoreCase = true)
                .let {
                    // With network and no purchase, a "Launch" type hands off to the full-ad flow
                    // with callback index 0; this branch never calls finish(), and any other type
                    // does nothing.
                    if (it) {
                        AHandler.getInstance().handle_launch_For_FullAds(
                            this@TransLaunchFullAdsActivity,
                            EngineAnalyticsConstant.GA_TRANS_ACTIVITY,
                            TransLaunchCallback(this, 0)
                        )
                    }
                }
        }
    }

    /**
     * Registered for the Tutorial_Mapper_For_App action in onCreate and removed in onDestroy, so
     * it only receives local broadcasts while this activity exists.
     */
    val tutorialReceiver = AppBroadcastReceiver(this, 2)

    fun openLanguageScreen() {
        val i = Intent(this@TransLaunchFullAdsActivity, LanguageActivity::class.java)
        // Sends a come_from flag of true; the result comes back to TransLaunchCallback index 2.
        i.putExtra("come_from", true)
        languageLauncher.launch(i)
    }

    fun openMainScreen() {
        val clickType = intent.getStringExtra("click_type")
        val clickValue = intent.getStringExtra("click_value")
        val packageName = intent.getStringExtra("PackageName")
        try {
            // click_type and click_value are forwarded only when both are present; PackageName
            // goes along even when null. If anything throws, the catch starts a plain
            // MainActivity.
            if (clickType != null && clickValue != null) {
                val intent1 = Intent(this@TransLaunchFullAdsActivity, MainActivity::class.java)
                intent1.putExtra("click_type", clickType)
                intent1.putExtra("click_value", clickValue)
                intent1.putExtra("PackageName", packageName)
                startActivity(intent1)
            } else {
                val intent2 = Intent(this@TransLaunchFullAdsActivity, MainActivity::class.java)
                startActivity(intent2)
            }
        } catch (e: Exception) {
            val intent2 = Intent(this@TransLaunchFullAdsActivity, MainActivity::class.java)
            startActivity(intent2)
        }

    }

    override fun onBackPressed() {
        (if (adsConfig != null) "Launch" else null).equals(fullAdsType, ignoreCase = true)
            .let { if (it) openMainScreen() }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dummy_activity)
        adsConfig = AHandler.getInstance()
        // Keeps an existing prefs instance rather than replacing it.
        prefs = prefs ?: GCMPreferences(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            tutorialReceiver,
            IntentFilter("Tutorial_Mapper_For_App")
        )

        if (intent != null) {
            // The key is full_ads_type whenever adsConfig is non-null; otherwise a null key is
            // passed.
            fullAdsType = intent.getStringExtra(if (adsConfig != null) "full_ads_type" else null)
        }

        // Without an ad type or ad handler nothing is routed and the activity just closes.
        if (fullAdsType == null || adsConfig == null) finish()
        else {
            Log.d(
                "TAG",
                "Result : >> onCreate langShown ${prefs?.isLanguagePageShown()} isFromLanguage ${prefs?.isFromLanguage()}"
            )
            GCMPreferences(this)
            val tutorialPage = try {
                // A value that doesn't parse as an integer falls back to 0.
                Integer.parseInt(Slave.LARGE_BANNER_OCCURANCE)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // Elvis binds tighter than <, so a null prefs counts as 0 remaining. Example: 1
            // remaining against a threshold of 3, with the splash flag set, opens the tutorial;
            // with the 0 fallback, only a negative count could.
            if (prefs?.getRemainingTutorialPage() ?: 0 < tutorialPage && prefs?.isFromSplash() == true) {
                println("TransLaunchFullAdsActivity.onCreate1234490302 002")
                tutorialLauncher.launch(
                    Intent(
                        this@TransLaunchFullAdsActivity,
                        TutorialActivityTutorial::class.java
                    )
                )
            } else {
                // A null prefs makes this comparison false, which skips the language page.
                if (prefs?.isLanguage() == false) {
                    openLanguageScreen()
                } else {
                        // The remove-ads page opens only online; offline, showAdsAndFinish takes
                        // its no-ad branch instead.
                        if (AHandler.getInstance().isBillingPage(this@TransLaunchFullAdsActivity)) {
                            println("TransLaunchFullAdsActivity.onCreate1234490302 004")
                            if(Utils.isNetworkConnected(this@TransLaunchFullAdsActivity)) {
                                launchRemoveAdsPage()
                            }else{
                                showAdsAndFinish()
                            }
                        }
                        else {
                            showAdsAndFinish()
                        }

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver doesn't outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tutorialReceiver)
    }

    companion object {
     const val defaultCode = 0
    }

}
