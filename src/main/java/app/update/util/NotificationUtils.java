/*
 * Builds and posts the updater's notifications on one channel under one notification id. Because
 * the id is shared, each post replaces the one showing, and cancelNotification removes whichever
 * it is. Builders come from createProgressBuilder, marked ongoing; each show method then adds a
 * tap PendingIntent, builds, overwrites the flags and posts. A progress tap sends a stop extra to
 * BackendService, and an install tap opens InstallUtils' install intent. Only
 * showSilentNotification creates the channel, so on Android 8.0 and later the channel exists only
 * after that method has run.
 */
package app.update.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ly.core.update.service.BackendService;

import java.io.File;

public class NotificationUtils {
    private static final String CHANNEL_ID = "0x66";
    /**
     * Also used as the PendingIntent request code, so each tap intent replaces the last one of the
     * same kind.
     */
    private static final int NOTIFY_ID = 0x66;

    public static NotificationCompat.Builder createBuilder(Context context, @DrawableRes int smallIcon, CharSequence title, CharSequence content) {
        // A progress of -1 means no bar is added.
        return createProgressBuilder(context, smallIcon, title, content, -1, -1);
    }

    public static NotificationCompat.Builder createProgressBuilder(Context context, @DrawableRes int smallIcon, CharSequence title, CharSequence content, int progress, int maxProgress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(smallIcon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setOngoing(true);
        // A maxProgress of 0 or less makes the bar indeterminate: (30, 100) shows 30%, while (0,
        // 0) shows a moving bar.
        if (progress != -1) {
            builder.setProgress(maxProgress, progress, maxProgress <= 0);
        }
        return builder;
    }

    public static void cancelNotification(Context context) {
        getManager(context).cancel(NOTIFY_ID);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannel(Context context) {
        // Low importance posts without sound; calling this again with the same id keeps the
        // existing channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "AppUpdater", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(true);
        getManager(context).createNotificationChannel(channel);
    }

    public static NotificationManagerCompat getManager(Context context) {
        return NotificationManagerCompat.from(context);
    }

    public static int withImmutableFlag(int flags) {
        // FLAG_IMMUTABLE exists only from API 23, so older versions get the flags unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (flags | PendingIntent.FLAG_IMMUTABLE) : flags;
    }

    public static void postNotification(Context context, Notification notification) {
        getManager(context).notify(NOTIFY_ID, notification);
    }

    public static void showSimpleNotification(Context context, @DrawableRes int smallIcon, CharSequence title, CharSequence content) {
        //实例化Notification
        NotificationCompat.Builder builder = createBuilder(context, smallIcon, title, content);
        builder.setAutoCancel(true);
        final int flags = withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent contentIntent = PendingIntent.getService(context, NOTIFY_ID, new Intent(), flags);
        builder.setContentIntent(contentIntent);

        Notification notification = builder.build();
        // Assigning flags replaces every builder-set flag, including ongoing, so the user can
        // swipe this away and a tap removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        //显示
        postNotification(context, notification);
    }

    public static void showInstallNotification(Context context, @DrawableRes int smallIcon, CharSequence title, CharSequence content, File file, String authority) {
        // Clears the progress notification first, so the install prompt replaces it.
        cancelNotification(context);
        NotificationCompat.Builder builder = createBuilder(context, smallIcon, title, content);
        builder.setAutoCancel(true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, InstallUtils.createInstallIntent(context, file, authority), withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        //显示
        postNotification(context, notification);
    }


    public static void showProgressNotification(Context context, @DrawableRes int smallIcon, CharSequence title, CharSequence content, int progress, int maxProgress) {
        NotificationCompat.Builder builder = createProgressBuilder(context, smallIcon, title, content, progress, maxProgress);

        // 点击通知时让服务停止下载
        Intent intent = new Intent(context, BackendService.class);
        // Extra sent to the service when the user taps the progress notification.
        intent.putExtra("stop_download_service", true);
        builder.setAutoCancel(true);
        PendingIntent pendingIntent = PendingIntent.getService(context, NOTIFY_ID, intent, withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        //显示
        postNotification(context, notification);
    }


    public static void showSilentNotification(Context context, @DrawableRes int smallIcon, CharSequence title, CharSequence content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context);
        }
        NotificationCompat.Builder builder = createBuilder(context, smallIcon, title, content);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        Notification notification = builder.build();

        // Replaces the ongoing flag: later posts under the same id alert only once, and clear-all
        // does not remove the notification.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        //显示
        postNotification(context, notification);
    }
}
