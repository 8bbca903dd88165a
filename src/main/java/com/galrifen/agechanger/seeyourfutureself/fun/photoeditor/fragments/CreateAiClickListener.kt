/*
 * Handles the clicks of the create-with-AI screen, with the action code given at construction
 * choosing the behaviour: 0 opens the style dropdown, 1 the remove-ads prompt, 2 the advanced AI
 * intro, and any other code navigates up. Code 0 runs in a coroutine tied to the fragment's view
 * lifecycle. It checks the network first, then collects the style flow matching the fragment's
 * styleType into a DesignListCollector anchored on the clicked view.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.fragments

import androidx.navigation.fragment.NavHostFragment

import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R

import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import engine.app.serviceprovider.Utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CreateAiClickListener(
    private val fragment: CreateAIFragment,
    private val action: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Launched in the view lifecycle scope, so the collection is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // When offline it shows a toast, calls the navigation helper and returns
                    // before the dropdown opens.
                    if (!Utils.isNetworkConnected(v?.context)) {
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Pops the current destination, so an offline user leaves this screen.
                        NavHostFragment.findNavController(fragment).popBackStack()
                        return@launch
                    }
                    try {
                        // The style row opens the dropdown of this type's styles (mode 0 stickers,
                        // 1 tattoos, 2 logos); any other styleType shows nothing.
                        v?.let { anchor ->
                            run {
                                // A null clicked view skips this block, so no dropdown is shown.
                                when (fragment.styleType) {
                                    "STICKER" -> fragment.stylesViewModel.stickers.collect(DesignListCollector(fragment, anchor, 0))
                                    "TATTOO" -> fragment.stylesViewModel.tattoos.collect(DesignListCollector(fragment, anchor, 1))
                                    "LOGO" -> fragment.stylesViewModel.logos.collect(DesignListCollector(fragment, anchor, 2))
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that a cancelled collection ends the
                        // coroutine. Without this it would fall into the generic handler below and
                        // show the error toast.
                        throw e
                    } catch (e: Exception) {
                        // Any exception while showing the dropdown ends in the incompatible-device
                        // toast.
                        Log.e("CreateAI", "Error showing the style dropdown: ${e.localizedMessage}")
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.incompatible_device),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
            1 -> {
                // Opens the remove-ads prompt with this page's analytics constant as its source.
                fragment.openRemoveAdsPrompt(EngineAnalyticsConstant.CREATE_WITH_AI_PAGE)
            }
            2 -> {
                fragment.logGAEvents("CREATE_AI_ADVANCED")

                // Navigation is requested before the full-screen ad is asked for.
                NavHostFragment.findNavController(fragment).navigate(R.id.intro_ai_advance, null, null)
                fragment.showFullAd(EngineAnalyticsConstant.CREATE_WITH_AI_PAGE, "default")
            }
            else -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}
