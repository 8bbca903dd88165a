/*
 * Builds and posts a feature reminder notification: it creates the channel on Android O and later,
 * wires the tap and button PendingIntents, then logs an analytics event.
 */
package com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galrifen.agechanger.seeyourfutureself.`fun`.photoeditor.R
import engine.app.analytics.logGAEvents
import engine.app.fcm.MapperUtils
import engine.app.ui.MapperActivity

/**
 * Posts one feature reminder on its own channel: the picture [imageRes] as big picture, a tap or
 * the positive action opens [deepLink] through MapperActivity, the negative action (broadcast
 * [negativeAction] to NotificationActionReceiver) only clears it. [gaEvent] is logged once posted.
 */
fun showReminderNotification(
    context: Context,
    channelId: String,
    contentRequestCode: Int,
    negativeRequestCode: Int,
    notificationId: Int,
    title: String,
    text: String,
    negativeLabel: String,
    positiveLabel: String,
    negativeAction: String,
    deepLink: String,
    gaEvent: String,
    imageRes: Int
) {
    // Channels exist only from API 26; creating one whose id already exists does not reset its
    // importance, so this runs on every reminder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH))
    }
    val openIntent = Intent(context, MapperActivity::class.java)
        .putExtra(MapperUtils.keyType, MapperUtils.keyDeeplink)
        .putExtra(MapperUtils.keyValue, deepLink)
        .putExtra(MapperUtils.keyNotiId, notificationId)
    // The request code keeps this PendingIntent apart from other reminders'. FLAG_UPDATE_CURRENT
    // puts in the new deep link when the same code is reused, and FLAG_IMMUTABLE is required on
    // API 31 and later.
    val openPending = PendingIntent.getActivity(
        context, contentRequestCode, openIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // The action string passes the receiver's ACTION_NEGATIVE_ check, and the id extra tells it
    // which notification to cancel.
    val laterIntent = Intent(context, NotificationActionReceiver::class.java)
        .setAction(negativeAction)
        .putExtra(MapperUtils.keyNotiId, notificationId)
    val laterPending = PendingIntent.getBroadcast(
        context, negativeRequestCode, laterIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    // The same decoded bitmap serves as both the large icon and the expanded picture.
    val picture = BitmapFactory.decodeResource(context.resources, imageRes)
    // setAutoCancel removes the reminder once it is tapped; the positive button reuses
    // openPending, so it opens the same deep link as a tap.
    val notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(title)
        .setContentText(text)
        .setLargeIcon(picture)
        .setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setAutoCancel(true)
        .setContentIntent(openPending)
        .addAction(0, negativeLabel, laterPending)
        .addAction(0, positiveLabel, openPending)
        .build()
    NotificationManagerCompat.from(context).notify(notificationId, notification)
    context.logGAEvents(gaEvent)
}
