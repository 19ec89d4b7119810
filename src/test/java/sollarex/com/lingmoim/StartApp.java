package sollarex.com.lingmoim;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app from the launcher under Robolectric, as a user who has granted its permissions,
 * and prints what it shows: each toast, then the screen it opens or that it closed. Not part of
 * the test run: README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.grantPermissions();
        SplashActivity splash = TestSupport.start(SplashActivity.class);
        int toasts = 0;
        Intent next = null;
        for (int i = 0; i < 1000 && next == null && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[app] toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println(next != null ? "[app] opened " + next.getComponent().getShortClassName()
                : splash.isFinishing() ? "[app] the start screen closed" : "[app] still on the start screen");
    }
}
