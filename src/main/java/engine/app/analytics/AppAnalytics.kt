/*
 * Logs a Firebase Analytics event from a fragment or a context, and every overload ends in the
 * three-argument form, which fills in what is missing. A null event name logs nothing. The name is
 * cut to 40 characters, and the item id and item name fall back to that trimmed name.
 */
package engine.app.analytics

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

fun Fragment.logGAEvents(EVENT_NAME: String?) {
    // A fragment with no context, such as one that is detached, logs nothing.
    context?.let { it.logGAEvents(EVENT_NAME) }
}
fun Context.logGAEvents(EVENT_NAME: String?) {
    logGAEvents(EVENT_NAME,null,null)
}
fun Context.logGAEvents(EVENT_NAME: String?, ITEM_ID: String?) {
    logGAEvents(EVENT_NAME,ITEM_ID,null)
}
fun Context.logGAEvents(EVENT_NAME: String?, ITEM_ID: String?, ITEM_NAME: String?) {
    var EVENT_NAME = EVENT_NAME
    var ITEM_ID = ITEM_ID
    var ITEM_NAME = ITEM_NAME
    if (EVENT_NAME == null)
        return
    // A 45-character name keeps only its first 40 characters, and a name of 40 or fewer passes
    // unchanged.
    EVENT_NAME= if(EVENT_NAME.length>40) { EVENT_NAME.substring(0,40) } else { EVENT_NAME }
    // The fallbacks chain, so with both null, ITEM_ID and ITEM_NAME both become the trimmed event
    // name.
    if(ITEM_ID == null){
        ITEM_ID = EVENT_NAME
    }
    if(ITEM_NAME == null){
        ITEM_NAME = ITEM_ID
    }
    val bundle = androidx.core.os.bundleOf(FirebaseAnalytics.Param.ITEM_ID to ITEM_ID,FirebaseAnalytics.Param.ITEM_NAME to ITEM_NAME)
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    mFirebaseAnalytics.logEvent(EVENT_NAME, bundle)
}

// The same event with the context passed first, as the billing pages and their plan list call it.
@JvmName("logGAEventsFor")
fun logGAEvents(context: Context, EVENT_NAME: String?) = context.logGAEvents(EVENT_NAME)
