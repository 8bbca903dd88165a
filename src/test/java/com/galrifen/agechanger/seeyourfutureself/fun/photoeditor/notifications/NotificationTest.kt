/*
 * Runs NotificationWorker directly under Robolectric and checks the notifications it posts and
 * what happens to them afterwards. worker() builds each worker with a taskType input and an inline
 * executor, doWork() is called on the test thread, and results are read from the shadow
 * NotificationManager. The tests then replay saved pending intents into MapperActivity or
 * NotificationActionReceiver, or drive DayChangedBroadcastReceiver against the per-day count kept
 * in GCMPreferences.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import engine.app.fcm.GCMPreferences
import engine.app.receiver.DayChangedBroadcastReceiver
import engine.app.ui.MapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)

    private fun worker(taskType: String): NotificationWorker {
        // Used as the background executor and under the task executor, so anything the worker
        // queues runs at once on the test thread.
        val now = Executor { it.run() }
        // The progress and foreground updaters throw if called, so a worker that tried either
        // would fail the test.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf("taskType" to taskType), emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, now, WorkManagerTaskExecutor(now), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        return NotificationWorker(app, params)
    }

    // Job: the periodic reminder posts its notification; a tap goes through MapperActivity to the
    // splash with the reminder's deep link.
    @Test
    fun reminderIsPostedAndItsTapOpensTheDeepLink() {
        assertEquals(ListenableWorker.Result.success(), worker("typeLogo").doWork())
        // The logo task posts under id 6; the tattoo task in the next test uses id 5.
        val posted = shadowOf(manager).getNotification(6)
        assertEquals("LOGO_NOTIFICATION_ID", posted.channelId)
        assertEquals(2, posted.actions.size)

        // The launcher, as the app stores it for notification clicks.
        val splash = "com.galrifen.agechanger.seeyourfutureself.fun.photoeditor.activity.SplashActivity"
        // Stored before MapperActivity is created, because the test expects that activity to start
        // exactly this stored class.
        GCMPreferences(app).setSplashName(splash)
        val tap = shadowOf(posted.contentIntent).savedIntent
        val mapper = Robolectric.buildActivity(MapperActivity::class.java, tap).create().get()
        val next = shadowOf(mapper).nextStartedActivity
        assertEquals(splash, next.component!!.className)
        assertEquals("DL_LOGO_NOTI", next.getStringExtra("click_value"))
        assertTrue(mapper.isFinishing)
        // The tap path is expected to have cancelled the notification.
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun laterActionClearsTheReminderAndUnknownTaskFails() {
        worker("typeTattoo").doWork()
        // The first action's saved intent is handed straight to the receiver instead of being
        // broadcast.
        val later = shadowOf(shadowOf(manager).getNotification(5).actions[0].actionIntent).savedIntent
        NotificationActionReceiver().onReceive(app, later)
        assertEquals(0, shadowOf(manager).size())
        assertEquals(ListenableWorker.Result.failure(), worker("typeUnknown").doWork())
    }

    @Test
    fun dateChangeResetsTheDailyCount() {
        val prefs = GCMPreferences(app)
        prefs.setLastPerDayCount(3)
        val receiver = DayChangedBroadcastReceiver()
        // The first broadcast alone must reset the count from 3 to 0.
        receiver.onReceive(app, Intent(Intent.ACTION_DATE_CHANGED))
        assertEquals(0, prefs.lastPerDayCount)
        prefs.setLastPerDayCount(3)
        // The receiver was made yesterday.
        DayChangedBroadcastReceiver::class.java.getDeclaredField("lastDate").apply { isAccessible = true }
            .set(receiver, Date(System.currentTimeMillis() - 86_400_000L))
        // With lastDate moved 86,400,000 ms (one day) back, this broadcast must see a date change
        // and reset the count again.
        receiver.onReceive(app, Intent(Intent.ACTION_DATE_CHANGED))
        assertEquals(0, prefs.lastPerDayCount)
    }
}
