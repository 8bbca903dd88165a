/*
 * Shows an exit bottom sheet over this activity with an ad slot, a link to games or more apps, and
 * a cancel button. onCreate builds and shows the sheet, chooses the link and the ad from AHandler
 * settings and the exitPageType extra, and wires HandlerExit to the clicks. Any close of the sheet
 * goes to ExitDismissListener. The link path calls finishAffinity before it starts its target
 * activity. onDestroy clears the dismiss listener before dismissing, so teardown does not run
 * ExitDismissListener.
 */
package engine.app.exitapp

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.exit.listeners.ExitDismissListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import engine.app.R
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.Slave

class ExitAdsType2Activity : AppCompatActivity() {
    private var exitPageType: String? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Closes the sheet, then finishAffinity finishes this activity and the activities below it in
     * the task that share its affinity.
     */
    fun appExitExit(view: View?) {
        if (bottomSheetDialog != null) bottomSheetDialog!!.dismiss()
        finishAffinity()
    }

    override fun onDestroy() {
        // The listener is removed first, so this dismiss does not start the exit flow while the
        // activity is being destroyed.
        bottomSheetDialog?.setOnDismissListener(null)
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AHandler.getInstance().getGameServicesSlaveValue("exitpage")
        if (intent != null) {
            // When the extra is missing, exitPageType stays null: no ad is added, and the
            // placement strings built below end in "_null".
            exitPageType = intent.getStringExtra(EngineAnalyticsConstant.ExitPageType)
        }
        bottomSheetDialog =
            BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        bottomSheetDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog!!.setContentView(R.layout.adp_dialog_exit_ad_type2)
        bottomSheetDialog!!.setCancelable(true)
        val bottomSheetBehavior =
            bottomSheetDialog!!.behavior
        // The state is set before show, so the sheet opens fully expanded instead of at its peek
        // height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED


        // The sheet is shown only while the activity is not finishing. A BadTokenException is
        // printed and swallowed, so the view lookups below still run against the dialog's content.
        if (!this@ExitAdsType2Activity.isFinishing) {
            try {
                bottomSheetDialog!!.show()
            } catch (badTokenException: WindowManager.BadTokenException) {
                badTokenException.printStackTrace()
            }
        }

        val adLayout =
            bottomSheetDialog!!.findViewById<LinearLayout>(R.id.adLayout)
        val noButton =
            bottomSheetDialog!!.findViewById<View>(R.id.noButton) as TextView?
        val gameNameTxt =
            bottomSheetDialog!!.findViewById<TextView>(R.id.gameNameTxt)
        // The games branch sets text and a click only when is_game_title is true; otherwise
        // gameNameTxt keeps its layout text and gets no click listener. When the exit page or game
        // display is off, it becomes a "more apps" link instead.
        if (AHandler.getInstance().is_page_id("exitpage") && AHandler.getInstance()
                .isGameShow()
        ) {
            if (AHandler.getInstance().is_game_title()) {
                gameNameTxt?.text = "" + Slave.game_ads_responce_title
                gameNameTxt?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                gameNameTxt?.setOnClickListener(
                    HandlerExit("GamesOverViewActivity", "GamesOverViewActivity_${exitPageType}"))
            }
        } else {
            gameNameTxt?.text = resources.getString(R.string.htm_more_apps)
            gameNameTxt?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            gameNameTxt?.setOnClickListener(
                HandlerExit("MoreAppActivity", "MoreAppActivity_${exitPageType}"))
        }
        // "exit_type_2" adds a large native ad and "exit_type_3" a rectangle banner; any other
        // value, null included, leaves adLayout empty.
        when (exitPageType) {
            "exit_type_2" -> {
                adLayout?.addView(AHandler.getInstance().getNativeLarge(this, "ExitAdsType2Activity_") )
            }
            "exit_type_3" -> {
                adLayout?.addView(AHandler.getInstance().getBannerRectangle(this, "ExitAdsType2Activity_") )
            }
        }

        noButton?.setOnClickListener(HandlerExit("Exit_No"))
        // Every close goes to this listener, whether by back press, a touch outside (the sheet is
        // cancelable) or the Exit_No button.
        bottomSheetDialog!!.setOnDismissListener(ExitDismissListener(this, 0))

    }
    /**
     * Click handler for the sheet's links: type picks the branch, and placementType is passed on
     * as the GA_PLACEMENT_TYPE extra. The no-argument constructor leaves type null, so its clicks
     * fall to the empty else branch.
     */
    private inner class HandlerExit : View.OnClickListener,
        DialogInterface.OnDismissListener {
        private var type: String? = null
        private var placementType: String = ""
        private var ctaName: String = ""
        constructor(type: String?,placementType:String) {
            this.type = type
            this.placementType = placementType
        }
        constructor(type: String) {
            this.type = type
        }
        constructor()
        override fun onDismiss(dialog: DialogInterface?) {
        }
        override fun onClick(view: View) {
            // ctaName is fixed from type on the first click and reused after that. It is logged as
            // the item name, with the stored country as the item id.
            if(ctaName.isNullOrEmpty()) ctaName = type.toString()
            when (type) {
                "GamesOverViewActivity","MoreAppActivity" -> {
                    this@ExitAdsType2Activity.logGAEvents(
                        "exit_page_exit_submit",
                        GCMPreferences(this@ExitAdsType2Activity).country,ctaName)
                    // The target is chosen by current settings, not by type. A
                    // "GamesOverViewActivity" click still opens MoreAppActivity unless games are
                    // shown and ADP_AD_SETTING is 0.
                    finishAffinity()
                    val intent = Intent(
                        this@ExitAdsType2Activity,
                        if (AHandler.getInstance()
                                .isGameShow() && Slave.ADP_AD_SETTING == 0
                        ) {
                            GamesOverViewActivity::class.java
                        } else {
                            MoreAppActivity::class.java
                        }
                    )
                    // These extras mark the target as opened from the exit page and carry the
                    // placement string for its own tracking.
                    intent.putExtra(EngineAnalyticsConstant.IS_HOME_EXIT, true)
                    intent.putExtra(EngineAnalyticsConstant.GA_PLACEMENT_TYPE,placementType)
                    intent.putExtra(EngineAnalyticsConstant.IS_FINISH_CONFIRM, true)
                    startActivity(intent)
                }
                "Exit_No" -> {
                    // "Exit_No" logs the event and closes the sheet, which finishes this activity.
                    this@ExitAdsType2Activity.logGAEvents(
                        "exit_page_cancel_submit",
                        GCMPreferences(this@ExitAdsType2Activity).country,ctaName)
                    bottomSheetDialog?.dismiss()
                }
                else -> {}
            }
        }
    }
}
