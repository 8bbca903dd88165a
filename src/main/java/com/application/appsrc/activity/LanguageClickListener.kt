package com.application.appsrc.activity

import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.os.LocaleListCompat
import locale.LocaleDelegate
import locale.LocaleListHelper
import locale.LocaleManagerHelper

/**
 * Mode 0 closes the page; any other value applies the selected language.
 */
class LanguageClickListener(private val activity: LanguageActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Mode 0 closes the page from the toolbar; any other mode applies the chosen language
        when (mode) {
            0 -> {
                Log.d("LanguageActivity", "isLanguagePageShown A14 : 11111")
                activity.finishLanguagePage()
            }
            else -> languageSelect()
        }
    }

    private fun languageSelect() {
        // A negative index means no language is chosen, so nothing is applied.
        if (activity.selectedIndex < 0) {
            return
        }
        activity.languages?.let { safeLanguage ->
            val isoCode = safeLanguage[activity.selectedIndex]?.languageCountyCode
            val locales: LocaleListCompat = LocaleListCompat.forLanguageTags(isoCode)
            // From API 33 the locale goes through the system LocaleManager. Below that it is
            // stored and applied under the delegate's lock, and only when it differs from the
            // locale already requested.
            if (Build.VERSION.SDK_INT >= 33) {
                val manager = LocaleDelegate.getLocaleManager()
                manager?.let { safeManager ->
                    LocaleManagerHelper.setApplicationLocales(safeManager, LocaleListHelper.forLanguageTags(locales.a.a.toLanguageTags()))
                }
            } else {
                if (!locales.equals(LocaleDelegate.requestedLocales)) {
                    synchronized(LocaleDelegate.localesLock) {
                        LocaleDelegate.requestedLocales = locales
                        LocaleDelegate.applyLocales()
                    }
                }
            }
            // The index and flags are saved before the page finishes.
            activity.preferences?.setLanguage(activity.selectedIndex)
            activity.preferences?.setLanguage(true)
            activity.preferences?.setFromSplash(false)
            (activity as LanguageActivity).finishLanguagePage()
        }
    }
}
