package service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Runs in the foreground with an ongoing notification, on a channel of its own, from its creation,
 * and hands a binder to whoever binds.
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "foreground";
    private final IBinder binder = new Binder();

    @Override
    public void onCreate () {
        super.onCreate();
        CharSequence label = getApplicationInfo().loadLabel(getPackageManager());
        getSystemService(NotificationManager.class).createNotificationChannel(
            new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(getApplicationInfo().icon)
            .setContentTitle(label)
            .setOngoing(true)
            .build();
        startForeground(1, notification);
    }

    @Override
    public IBinder onBind (Intent intent) {
        return binder;
    }
}
