/*
 * Receives a broadcast and cancels the notification whose id travels in the intent extra; actions
 * without the ACTION_NEGATIVE_ prefix are ignored.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import engine.app.fcm.MapperUtils

/**
 * The reminders' negative action ("I'll do later", ACTION_NEGATIVE_*): clears that notification.
 */
class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        if (!action.startsWith("ACTION_NEGATIVE_")) return
        // A missing id extra falls back to 0, so it cancels notification 0 rather than nothing.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra(MapperUtils.keyNotiId, 0))
    }
}
