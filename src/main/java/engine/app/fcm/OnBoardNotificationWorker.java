/*
 * Posts a one-time notification titled with the app's label and using its icon, with an id stored
 * in GCMPreferences. Tapping it opens MapperActivity, tagged as an app-launch notification. On
 * Android 8+ it first ensures the channel exists, and it always reports success once notify
 * returns.
 */
package engine.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import engine.app.ui.MapperActivity;

/**
 * Posts the onboarding notification that ReferralHolder.scheduleOnBoardNotification scheduled: the
 * app's name and icon under the id stored in GCMPreferences; a tap opens the app through
 * MapperActivity.
 */
public class OnBoardNotificationWorker extends Worker {
    private static final String CHANNEL_ID = "onboard_notification";

    public OnBoardNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // The stored id is a string: the default "0" gives id 0, and a non-numeric value makes
        // parseInt throw before anything is posted.
        int notificationId = Integer.parseInt(new GCMPreferences(context).getOnBoardNotificationId());
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Notification channels exist only from API 26, and re-creating an existing channel leaves
        // it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, MapperActivity.class)
                .putExtra(MapperUtils.keyType, MapperUtils.gcmAppLaunch)
                .putExtra(MapperUtils.keyValue, MapperUtils.gcmAppLaunch)
                .putExtra(MapperUtils.keyNotiId, notificationId);
        // The notification id doubles as the request code, so each id keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pending = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Posting under the same id replaces an earlier notification with that id, and auto-cancel
        // clears it on tap.
        NotificationManagerCompat.from(context).notify(notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
        return Result.success();
    }
}
