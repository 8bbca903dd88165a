/*
 * Runs the consent check as soon as it is constructed: it logs the request, asks the User
 * Messaging Platform for fresh consent info, then either loads and shows the consent form or goes
 * straight on. Each path (form shown, form error, no form, or a failed request) ends in a call to
 * onDone, so the caller can wait on it before loading ads.
 */
package engine.app.gdpr

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents

/**
 * Asks the consent platform whether this user must give ad consent, shows its form when one is
 * required, and calls onDone once that is settled (with or without an error).
 */
class ConsentRequestHandler(activity: Activity, onDone: () -> Unit) {
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    init {
        activity.logGAEvents(EngineAnalyticsConstant.FIREBASE_CONSENT_REQUEST)
        // canRequestAds is read before the info update, so it reflects consent stored in an
        // earlier session.
        if (consentInformation.canRequestAds()) {
            activity.logGAEvents(EngineAnalyticsConstant.FIREBASE_CONSENT_PREVIOUS_SESSION)
        }
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            if (consentInformation.isConsentFormAvailable) {
                activity.logGAEvents(EngineAnalyticsConstant.FIREBASE_CONSENT_AVAILABLE)
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    if (formError != null) {
                        // The form error code is appended to the event name, so each code logs as
                        // an event of its own.
                        activity.logGAEvents(EngineAnalyticsConstant.FIREBASE_CONSENT_FORM_ERROR + formError.errorCode)
                    }
                    onDone()
                }
            } else {
                activity.logGAEvents(EngineAnalyticsConstant.FIREBASE_CONSENT_NOT_AVAILABLE)
                onDone()
            }
        }, { error ->
            activity.logGAEvents(EngineAnalyticsConstant.FIREBASE_CONSENT_ERROR + error.errorCode)
            onDone()
        })
    }
}
