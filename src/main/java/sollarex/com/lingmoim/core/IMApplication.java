package sollarex.com.lingmoim.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Application initialization implementation
 */
public class IMApplication extends Application {
    /**
     * Get Application object from an activity
     */
    public static IMApplication get(Activity activity) {
        // The cast holds only when this class is the declared application class; otherwise it
        // throws ClassCastException.
        return (IMApplication)activity.getApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pushes are shown in this channel, which from Android 8 on must exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(AppConstants.NOTIFICATION_CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
