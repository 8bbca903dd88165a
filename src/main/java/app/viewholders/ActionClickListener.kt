/*
 * Routes a click to one of eight actions chosen by type, casting target and extra to the objects
 * that action needs. A mismatched pairing fails with a ClassCastException when the click happens,
 * not when the listener is built. The actions forward an exit-app redirect or a folder name to an
 * adapter's callback, pass on a no-internet or snackbar click, open or download a promoted app,
 * handle a prompt click, toggle a history selection, or pass a trend's fields to a callback.
 */
package app.viewholders

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.activity.BaseActivity
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.model.TrendsModel

import engine.app.RewardedUtils
import engine.app.adshandler.PromptHander
import engine.app.analytics.logGAEvents
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.ExitAppListResponse


import app.listeners.AppClickListener

import app.holder.TrendingAdapter
import app.holder.ConstraintCardHolder
import app.holder.HistoryAdapter

// One listener class for several click actions; type selects which one runs.
class ActionClickListener(type: Int, target: Any?, extra: Any?) :
    View.OnClickListener {
    /**
     * The three values are stored as given, so each listener instance performs exactly one fixed
     * action.
     */
    val type: Int = type
    val target: Any? = target
    val extra: Any? = extra

    override fun onClick(view: View) {
        // Only the type 3 branch assigns and reads this.
        var installed: Boolean
        when (type) {
            0 -> {
                // Type 0 expects an adapter whose callback is an AppClickListener, plus the
                // exit-app item whose redirect value is passed on.
                val adapter = target as FolderAdapter
                val exitData = extra as ExitAppListResponse
                (adapter.callback as AppClickListener).onAppClick(
                    view,
                    exitData.app_list_redirect
                )
                return
            }
            1 -> RewardedUtils.forwardNoInternetClick(
                target as RewardedUtils,
                extra as Activity,
                view
            )
            // The caller's own listener runs first, and the snackbar is dismissed afterwards.
            2 -> { (extra as View.OnClickListener).onClick(view); (target as Snackbar).dismiss() }
            3 -> {
                // Opens the promoted app when installed, otherwise its store page.
                val activity = target as BaseActivity
                val promoPackage = "com.galrifen.ardrawing.canvas.trace.sketch.art.ar.paint.learn.drawing"
                AppOpenAdsHandler.fromActivity = false
                try {
                    val packageManager = activity.getPackageManager()
                    if (packageManager != null) {
                        // getApplicationInfo throws NameNotFoundException for an absent package,
                        // which is what sets installed to false. A null package manager leaves
                        // installed true.
                        packageManager.getApplicationInfo(promoPackage, 0)
                    }
                    installed = true
                } catch (e: PackageManager.NameNotFoundException) {
                    installed = false
                }
                if (installed) {
                    activity.logGAEvents("CROSS_PROMO_OPEN")
                    AppOpenAdsHandler.fromActivity = false
                    try {
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // activity; startActivity then throws, and the exception is printed.
                        activity.startActivity(
                            activity.getPackageManager()
                                .getLaunchIntentForPackage(promoPackage)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (!installed) {
                    activity.logGAEvents("CROSS_PROMO_DOWNLOAD")
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$promoPackage")
                        )
                        // Pinning the intent to the store app's package makes an absent store
                        // raise ActivityNotFoundException, which falls back to the web URL.
                        intent.setPackage("com.android.vending")
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$promoPackage")
                            )
                        )
                    }
                }
                (extra as Dialog?)?.dismiss()
            }
            4 -> {
                val context = target as Context
                val dialog = extra as Dialog
                PromptHander.handlePromptClick(context, dialog, view)
            }
            5 -> {
                val adapter = target as FolderAdapter
                val folderName = extra as String
                // Type 5 passes the folder name straight to the adapter's selection callback.
                adapter.callback.onSelect(folderName)
            }
            6 -> {
                val historyAdapter = target as HistoryAdapter
                val holder = extra as ConstraintCardHolder
                // The position is read at click time, so it reflects moves made since binding; a
                // holder already removed reports NO_POSITION, which is -1.
                historyAdapter.toggleSelection(holder.getAdapterPosition())
            }
            else -> {
                val trendingAdapter = target as TrendingAdapter
                val trendsModel = extra as TrendsModel
                // When no trend callback is set, the click does nothing.
                trendingAdapter.trendCallback?.invoke(trendsModel.techName, trendsModel.designType, trendsModel.groupId)
            }
        }
    }

}
