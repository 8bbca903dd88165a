/*
 * Launches the app from its manifest launcher intent and plays a first-time user screen by screen
 * until MainActivity appears, printing each screen's name. Each round acts on the top screen, then
 * either builds the activity that screen started or, if the screen finished, pops it and hands its
 * result to the screen below. The list of built activities serves as the back stack. The two
 * backends run for the whole walk and are stopped in finally, even when the walk fails.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.application.appsrc.activity.LanguageActivity
import com.application.tutorial.activity.TransAdsLoading
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.MainActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.GenerationBackend
import standin.engine.EngineBackend
import java.util.concurrent.TimeUnit

/**
 * Starts the app under Robolectric the way a device does (the launcher activity named by the
 * manifest, a first launch), with the stand-in servers running, and walks it to the main screen,
 * printing each screen it reaches. README: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // Both backends start before the first activity is built, so calls made during launch have
        // something to answer them.
        GenerationBackend.start()
        EngineBackend.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            // The launcher intent is the one the manifest declares, so the walk begins where a
            // device would.
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // The screens in the back stack, the last being the one shown.
            val stack = ArrayList<Activity>()
            stack.add(Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get())
            // Thirty rounds bound the walk, so a screen that never moves on ends the test instead
            // of looping forever.
            repeat(30) {
                val screen = stack.last()
                println("Screen: ${screen.javaClass.simpleName}")
                act(screen)
                // The shadow hands over the next intent the screen started, or null when it
                // started none.
                val next = shadowOf(screen).nextStartedActivity
                if (next != null) {
                    val started = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                    // Finished screens are dropped so only live screens remain below the new one.
                    stack.removeAll { it.isFinishing }
                    stack.add(started)
                    // The walk stops at the main screen; the return still runs finally, which
                    // stops the backends.
                    if (started is MainActivity) {
                        val host = started.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_menu_drawer) as NavHostFragment
                        println("Screen: MainActivity showing ${host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName}")
                        return
                    }
                } else if (screen.isFinishing) {
                    // Back to the screen below, with the result the finished one set.
                    stack.remove(screen)
                    // With no screen left below, the walk ends.
                    val below = stack.lastOrNull() ?: return
                    // The screen below receives the finished screen's result code and data, as in
                    // onActivityResult.
                    shadowOf(below).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
                }
            }
        } finally {
            GenerationBackend.stop()
            EngineBackend.stop()
        }
    }

    /** What a user does on each screen: consent and start, next, close the ad, pick a language. */
    private fun act(screen: Activity) {
        // Advancing the clock ten seconds runs delayed work such as timed splash steps before the
        // user acts.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        when (screen) {
            is SplashActivity -> {
                screen.findViewById<CheckBox>(R.id.checkPrivacy).isChecked = true
                screen.findViewById<View>(R.id.titleView).performClick()
            }
            is TransAdsLoading -> closeAd()
            is LanguageActivity -> {
                // The list is laid out by hand so the first item's holder exists; choosing it and
                // pressing the button selects a language.
                val list = screen.findViewById<RecyclerView>(2131362529)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 2400)
                list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                screen.findViewById<View>(2131362089).performClick()
            }
            else -> screen.findViewById<View>(2131362105)?.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // A dialog still showing after the action is closed as an ad.
        if (ShadowDialog.getLatestDialog()?.isShowing == true) closeAd()
    }

    /**
     * Dismisses the latest dialog, if one exists, and drains the main looper so its dismissal
     * takes effect.
     */
    private fun closeAd() {
        ShadowDialog.getLatestDialog()?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
