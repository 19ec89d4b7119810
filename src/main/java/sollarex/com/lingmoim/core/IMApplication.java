package sollarex.com.lingmoim.core;

import android.app.Activity;
import android.app.Application;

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
    }
}
