package com.application.appsrc.activity

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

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
            val isoCode = safeLanguage[activity.selectedIndex].languageCountyCode
            val locales: LocaleListCompat = LocaleListCompat.forLanguageTags(isoCode)
            // From API 33 the locale goes through the system LocaleManager; below that AppCompat
            // stores and applies it (AppLocalesMetadataHolderService in the manifest).
            AppCompatDelegate.setApplicationLocales(locales)
            // The index and flags are saved before the page finishes.
            activity.preferences?.setLanguage(activity.selectedIndex)
            activity.preferences?.setLanguage(true)
            activity.preferences?.setFromSplash(false)
            activity.finishLanguagePage()
        }
    }
}
