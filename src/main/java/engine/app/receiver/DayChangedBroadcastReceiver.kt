package engine.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import engine.app.fcm.GCMPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * To receive the ACTION_DATE_CHANGED Intent.
 */
class DayChangedBroadcastReceiver : BroadcastReceiver() {
    /**
     * lastDate is set when this receiver instance is created and updated on each broadcast.
     */
    private var lastDate: Date = Date()
    private val dateFormat= lazy { SimpleDateFormat("yyMMdd", Locale.getDefault()) }
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val currentDate = Date()
        println(
            "Robin DayChangedBroadcastReceiver.onReceive " + (dateFormat.value.format(currentDate)
                    == dateFormat.value.format(lastDate))
        )
        // The per-day count is reset to 0 for date broadcasts, and for time or timezone
        // broadcasts whose yyMMdd day differs from lastDate's day.
        if (action == Intent.ACTION_DATE_CHANGED ||
            ((action == Intent.ACTION_TIME_CHANGED ||
                    action == Intent.ACTION_TIMEZONE_CHANGED) &&
            dateFormat.value.format(currentDate) != dateFormat.value.format(lastDate))
        ) {
            println("Robin DayChangedBroadcastReceiver.onReceive ")
            GCMPreferences(context).setLastPerDayCount(0)
        }
        lastDate = currentDate
    }

}
