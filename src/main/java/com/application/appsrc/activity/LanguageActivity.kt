/*
 * Shows the language list with one entry highlighted and closes the page once the user confirms,
 * backs out or taps the toolbar arrow. onCreate builds the screen binding by hand, reads the saved
 * index from preferences and marks that entry selected. It then gives the list to LanguageAdapter
 * together with two callbacks, one that creates each row's binding and one that draws it.
 * LanguageItemClickListener and LanguageClickListener read and change the public fields languages,
 * selectedIndex, adapter and preferences. Every way out ends in finishLanguagePage, except a back
 * press when come_from was set.
 */
package com.application.appsrc.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.application.appsrc.R
import app.binding.ActivityLanguageBinding
import app.language.LanguageModel
import app.language.languageList
import com.google.android.material.appbar.MaterialToolbar
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.fcm.GCMPreferences
import engine.app.listener.OnBannerAdsIdLoaded
import adapters.LanguageAdapter
import databinding.LanguageItemLayoutBinding
import java.util.ArrayList

class LanguageActivity : AppCompatActivity(), OnBannerAdsIdLoaded {

    var binding: ActivityLanguageBinding? = null
    var preferences: GCMPreferences? = null
    /**
     * Taken from the intent's come_from extra; when true the toolbar has no back arrow and a back
     * press closes the whole task.
     */
    var comeFrom: Boolean = false
    var languages: ArrayList<LanguageModel>? = null
    var adapter: LanguageAdapter? = null
    /**
     * Position of the highlighted entry in languages, first replaced by the stored preference and
     * later by row taps.
     */
    var selectedIndex: Int = DEFAULT_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is built only once. Each required child is looked up in turn, and missingId
        // follows the current lookup, so the first absent view is named in the exception.
        if (binding == null) {
            val view = layoutInflater.inflate(2131558431, null, false)
            // Tracks the view being looked up so a missing one can be reported by name
            var missingId = 2131361915
            val bannerContainer = ViewBindings.findChildViewById<View>(view, 2131361915) as LinearLayoutCompat?
            if (bannerContainer != null) {
                missingId = 2131362089
                val doneText = ViewBindings.findChildViewById<View>(view, 2131362089) as TextView?
                if (doneText != null) {
                    missingId = 2131362242
                    if ((ViewBindings.findChildViewById<View>(view, 2131362242) as AppCompatTextView?) != null) {
                        missingId = 2131362243
                        val toolbar = ViewBindings.findChildViewById<View>(view, 2131362243) as MaterialToolbar?
                        if (toolbar != null) {
                            missingId = 2131362529
                            val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362529) as RecyclerView?
                            if (recyclerView != null) {
                                val layout = view as ConstraintLayout
                                missingId = 2131363079
                                if ((ViewBindings.findChildViewById<View>(view, 2131363079) as AppCompatTextView?) != null) {
                                    // Two of the text views are only checked for presence here and
                                    // are not passed to the binding.
                                    binding = ActivityLanguageBinding(layout, bannerContainer, doneText, toolbar, recyclerView, 0)
                                }
                            }
                        }
                    }
                }
            }
            // Still null means one lookup failed, and missingId holds that view's id.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        setContentView(binding?.root)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
        comeFrom = intent.getBooleanExtra("come_from", false)
        if (preferences == null) {
            preferences = GCMPreferences(this)
        }
        if (adapter == null) {
            adapter = LanguageAdapter()
        }
        if (comeFrom) {
            binding?.toolbar?.navigationIcon = null
        } else {
            binding?.toolbar?.navigationIcon =
                ContextCompat.getDrawable(this, R.drawable.arrow_back_language)
        }

        // The saved index is marked selected before the adapter gets the list; an index outside
        // the list makes the get throw here.
        binding?.let { safeBinding ->
            languages = preferences?.let { safePrefs ->
                selectedIndex = safePrefs.getLanguage()
                Log.d("LanguageActivity", "initLanguageRecyclerView A14 : $selectedIndex")
                languageList(this).also { list -> list[selectedIndex].selected = true }
            }
            adapter?.languages = languages
            // The adapter calls this for each new row, using the same lookup and report scheme as
            // above. The root layout is passed twice, acting as both the root and the background
            // view.
            adapter?.createBinding = inflate@{ parent, _ ->
                val inflater = LayoutInflater.from(parent.context)
                val root = inflater.inflate(R.layout.language_item, parent, false)
                val layout = root as ConstraintLayout
                var missingId = 2131362229
                val flagImage = ViewBindings.findChildViewById<View>(root, 2131362229) as AppCompatImageView?
                if (flagImage != null) {
                    missingId = 2131362527
                    val nameText = ViewBindings.findChildViewById<View>(root, 2131362527) as AppCompatTextView?
                    if (nameText != null) {
                        return@inflate LanguageItemLayoutBinding(layout, layout, flagImage, nameText)
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Redraws a row from its model. Selected rows get black text and the select
            // background, and the others get the secondary colour and the unselect background.
            // Each row's click listener carries its adapter index.
            adapter?.bindItem = bind@{ item, index, itemBinding ->
                val safeBinding = (itemBinding as LanguageItemLayoutBinding)
                safeBinding.nameText.text = item.countyName
                safeBinding.flagImage.setImageDrawable(item.countyIcon)
                val selected = item.selected
                val background = when (selected) {
                    true -> {
                        safeBinding.nameText.setTextColor(
                            ContextCompat.getColor(
                                this,
                                android.R.color.black
                            )
                        )
                        ContextCompat.getDrawable(this, R.drawable.language_item_select_bg)
                    }

                    else -> {
                        safeBinding.nameText.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.secondaryTextColor
                            )
                        )
                        ContextCompat.getDrawable(this, R.drawable.language_item_unselect_bg)
                    }
                }
                safeBinding.backgroundView.background = background
                safeBinding.root.setOnClickListener(LanguageItemClickListener(this, index))
            }
            safeBinding.recyclerView.adapter = adapter
        }
        // Mode 1 applies the chosen locale and saves the index before closing, while mode 0 on the
        // toolbar only closes.
        binding?.let { safeBinding ->
            safeBinding.doneText.setOnClickListener(LanguageClickListener(this, 1))
        }
        binding?.let { safeBinding ->
            safeBinding.toolbar?.setNavigationOnClickListener(
                LanguageClickListener(
                    this,
                    0
                )
            )
        }

        // Places a rectangle banner from AHandler, tagged with the language page constant, inside
        // the banner container.
        binding?.apply {
            bannerContainer?.addView(
                AHandler.getInstance().getBannerRectangle(
                    this@LanguageActivity,
                    EngineAnalyticsConstant.GA_LANGUAGE_PAGE
                )
            )
        }


    }

    override fun loadandshowBannerAds() {

    }

    override fun onBannerFailToLoad() {

    }

    /**
     * finishAffinity ends this activity and those below it in the task, and the other branch marks
     * the page shown first. super.onBackPressed still runs afterwards in both cases.
     */
    override fun onBackPressed() {
        when (comeFrom) {
            true -> finishAffinity()
            else -> finishLanguagePage()
        }
        super.onBackPressed()
    }

    /**
     * This is the common exit for back press and both click modes. It records that the page was
     * shown, returns the launching intent with RESULT_OK, and finishes.
     */
    fun finishLanguagePage() {
        preferences?.languagePageShown(true)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
