/*
 * Runs the launch screen: it either shows a consent layout to first-time users or moves returning
 * users on to the next screen, and it also starts the launch ad, asks for notification permission
 * and schedules periodic notification work. The first-time flag in GCMPreferences chooses the path
 * in onCreate and is cleared once the user agrees. Delayed runnables on main-looper handlers drive
 * the timeouts, and onDestroy removes them. openNextScreen can be reached from the banner timeout,
 * a banner failure or the start button, and the launched flag lets only the first call go through.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.engine.TransLaunchFullAdsActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.notifications.NotificationWorker

import dagger.hilt.android.AndroidEntryPoint

import app.binding2.HeaderBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.fcm.GCMPreferences
import engine.app.gdpr.ConsentRequestHandler
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import java.util.concurrent.TimeUnit

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), View.OnClickListener, OnBannerAdsIdLoaded {

    /**
     * Inflated in onCreate before any view is touched, so showFirstTimeLayout and the timeout
     * tasks must not run earlier.
     */
    private lateinit var binding: HeaderBinding
    var bannerHandler: Handler? = null
    var preferences: GCMPreferences? = null
    var bannerFailed = false
    var fullAdsLoaded = false

    var timeoutHandler: Handler? = null
    /**
     * Set by the first openNextScreen call so that later callers return early; onCreate resets it
     * to false.
     */
    private var launched: Boolean = false
    private lateinit var privacyCheckbox: CheckBox

    override fun loadandshowBannerAds() {
        Handler(Looper.getMainLooper()).postDelayed({
        }, 1500)
    }

    /**
     * Posted 5000 ms after onCreate for returning users only, so they leave the splash even if no
     * ad callback arrives.
     */
    val bannerTimeoutTask = Runnable {
        Log.v("SplashActivity", "⏱️ Banner timeout reached, calling openNextScreen()")
        openNextScreen()
    }

    /**
     * Shows the consent header, action, close and footer views and hides the icon and subtitle,
     * the reverse of the returning-user branch in onCreate.
     */
    fun showFirstTimeLayout() {
        binding.headerLayout.visibility = View.VISIBLE
        binding.closeView.visibility = View.VISIBLE
        binding.actionView.visibility = View.VISIBLE
        binding.iconView.visibility = View.GONE
        binding.footerView.visibility = View.VISIBLE
        binding.subtitleView.visibility = View.GONE
        binding.footerView.rootView.visibility = View.VISIBLE
    }

    /**
     * Acts only when fullAdsLoaded is true: first-time users get the consent layout and returning
     * users move on. If preferences is null, neither comparison matches and nothing happens.
     */
    override fun onBannerFailToLoad() {
        bannerFailed = true
        Log.d("Alex SplashActivity", "openDashboardThroughBannerFailed: \$fullAdsLoaded")
        if (preferences?.isFirsttime == true && fullAdsLoaded) showFirstTimeLayout()
        if (preferences?.isFirsttime == false && fullAdsLoaded) openNextScreen()
    }


    /**
     * Only the titleView click is handled, and the checkbox must be ticked. With the box ticked,
     * only a first-time user proceeds, and both the boolean and the string forms of the flag are
     * cleared first so the next launch takes the returning-user path.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.titleView) {
            logGAEvents("SPLASH_START")
            if (privacyCheckbox.isChecked) {
                Log.d("SplashActivity", "onCreate A13 : >>> 11" + preferences?.isFirsttime)
                if (preferences?.isFirsttime == true) {
                    preferences?.setFirstTime(false)
                    preferences?.firsttimeString = "false"
                    openNextScreen()
                }
            } else {
                Toast.makeText(this, "Please Agree with Terms & conditions.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HeaderBinding.inflate(layoutInflater)

        setContentView(binding.root)
        applyImmersiveMode()
        // Pads the content by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        launched = false
        binding.titleView.setOnClickListener(this)

        privacyCheckbox = findViewById(R.id.checkPrivacy)
        // Kept if already set, otherwise created from this context.
        if (preferences == null) preferences = GCMPreferences(this)

        // The string form of the flag restores the boolean one; a null string compares unequal, so
        // the boolean stays as stored.
        if (preferences?.firsttimeString.equals("true")) preferences?.setFirstTime(true)
        preferences?.setFromSplash(true)


        ConsentRequestHandler(this) { }
        // The launch ad's results come back through SplashCacheAdListener, which holds this
        // activity.
        AHandler.showFullAdsOnLaunch(AHandler.getInstance(), this, SplashCacheAdListener(this))

        Log.d("BannerHeader", "Hello oooo " + preferences?.isFirsttime)
        // First-time users see the consent layout after 10000 ms, while returning users get the
        // icon-only view and the 5000 ms banner timeout.
        if (preferences?.isFirsttime == true) {
            timeoutHandler = Handler(Looper.getMainLooper())
            timeoutHandler?.postDelayed(firstTimeTask, 10000)
        } else {
            // Returning users move on when the launch ad is cached (SplashCacheAdListener) or,
            // at the latest, when the banner timeout runs.
            bannerHandler = Handler(Looper.getMainLooper())
            bannerHandler?.postDelayed(bannerTimeoutTask, 5000)
            binding.iconView.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            binding.actionView.visibility = View.GONE
            binding.closeView.visibility = View.GONE
            binding.footerView.visibility = View.GONE
            binding.subtitleView.visibility = View.VISIBLE
        }
        Log.d("SplashActivity", "setUI A13 : >>44")
        Utils().showPrivacyPolicy(this,binding.footerView.rootView, preferences?.isFirsttime ?: false)
        // Known click_value strings map to one analytics event each; unknown values and a missing
        // extra log nothing.
        val clickType = intent.getStringExtra("click_value")
        clickType?.let {
            when (it) {
                "DL_STICKERS_NOTI" -> logGAEvents("first_open_noti_stickers")
                "DL_TEXT_TO_IMG" -> logGAEvents("first_open_noti_text_to_img")
                "DL_CARTOONIFY" -> logGAEvents("first_open_noti_cartoonify")
                "ELDERLY" -> logGAEvents("first_open_noti_young_to_old")
                "DL_TATTOO_NOTI" -> logGAEvents("first_open_noti_tattoo")
                "DL_LOGO_NOTI" -> logGAEvents("first_open_noti_logo")
            }
        }

        // Asked only on API 33 and above, when the permission is not granted and no rationale is
        // due; the result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            && !ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            permissionLauncher2.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }

        // Each call's task name is both the unique work name and the worker input. For example,
        // typeAgeChanger first runs about 2 hours after scheduling and then every 12 days.
        schedulePeriodicTask(
            "typeAgeChanger",
            2,
            TimeUnit.HOURS,
            12,
            TimeUnit.DAYS
        )
        schedulePeriodicTask(
            "typeSticker",
            3,
            TimeUnit.DAYS,
            17,
            TimeUnit.DAYS
        )
        schedulePeriodicTask(
            "typeTextToImg",
            5,
            TimeUnit.DAYS,
            5,
            TimeUnit.DAYS
        )

        schedulePeriodicTask(
            "typeTattoo",
            1,
            TimeUnit.DAYS,
            18,
            TimeUnit.DAYS
        )
        schedulePeriodicTask(
            "typeLogo",
            4,
            TimeUnit.DAYS,
            20,
            TimeUnit.DAYS
        )

        schedulePeriodicTask(
            "typeCartoonify",
            8,
            TimeUnit.HOURS,
            26,
            TimeUnit.DAYS
        )
    }


    /**
     * Removing the pending runnables stops them from showing the layout or starting an activity
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerHandler?.removeCallbacks(bannerTimeoutTask)
        timeoutHandler?.removeCallbacks(firstTimeTask)
    }

    fun openNextScreen() {
        Log.d("SplashActivity", "onCreate A13 : >>> 22$launched")
        if (launched) return
        launched = true
        // A purchased user or an offline device goes straight to MainActivity; otherwise the
        // full-screen ad activity comes next.
        val splashNextActivity: Class<*> =
            if (Slave.hasPurchased(this) || !Utils.isNetworkConnected(this)) {
                MainActivity::class.java
            } else {
                TransLaunchFullAdsActivity::class.java
            }
        val click_type = intent.getStringExtra("click_type")
        val image_path = intent.getStringExtra("click_value")
        try {
            // click_type and click_value are forwarded only when both are present, while
            // full_ads_type is always passed on.
            if (click_type != null && image_path != null) {
                startActivity(Intent(this, splashNextActivity).putExtra("click_type", click_type).putExtra("click_value", image_path)
                    .putExtra("full_ads_type", AHandler.getInstance().getFullSplash()))
                println("SplashActivityV3.appLaunch$click_type $image_path $splashNextActivity")
            } else {
                startActivity(Intent(this, splashNextActivity).putExtra("full_ads_type", AHandler.getInstance().getFullSplash()))
            }
        } catch (e: java.lang.Exception) {
            // If the first start fails, a second start is tried without the click extras.
            Log.d("SplashActivityV3", "appLaunch: Exception  ${e.message}")
            startActivity(
                Intent(this, splashNextActivity)
                    .putExtra("full_ads_type", AHandler.getInstance().getFullSplash())
            )
        }
        // Finishing removes the splash from the back stack.
        finish()
    }

    // Schedules a periodic task
    private fun schedulePeriodicTask(
        taskType: String,
        initialDelay: Long,
        initialDelayUnit: TimeUnit?,
        repeatInterval: Long,
        repeatIntervalUnit: TimeUnit
    ) {
        // Tells NotificationWorker which notification kind this schedule is for.
        val inputData = workDataOf("taskType" to taskType)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Runs only while a network connection is available.
        val periodicWorkRequest = PeriodicWorkRequestBuilder<NotificationWorker>(
            repeatInterval, repeatIntervalUnit,
        )
            .setInitialDelay(
                initialDelay,
                initialDelayUnit ?: TimeUnit.DAYS
            )
            .setInputData(inputData)
            .setConstraints(constraints)
            .build()

        // With KEEP, work already queued under the same name stays as it is, so relaunching the
        // app does not restart its timing.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            taskType,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    /**
     * Registered while the activity is being constructed, as activity result launchers must be
     * registered before the activity starts.
     */
    private val permissionLauncher2 =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean ->
        }

    /**
     * Fills the privacy text from an HTML string resource, adds links and makes them clickable.
     * Any exception while doing so is swallowed, and the consent layout is shown either way.
     */
    val firstTimeTask = Runnable {
        val message = SpannableString(resources.getString(R.string.privacy_policy_text, "BOB"))
        try {
            findViewById<TextView>(R.id.txt_privacy_policy)?.let {
                it.text = message
                it.text =
                    HtmlCompat.fromHtml(message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                Linkify.addLinks(it, Linkify.ALL)
            }
            findViewById<TextView>(R.id.txt_privacy_policy)!!.movementMethod =
                LinkMovementMethod.getInstance()

        } catch (e: java.lang.Exception) {
        }
        showFirstTimeLayout()
    }
}
