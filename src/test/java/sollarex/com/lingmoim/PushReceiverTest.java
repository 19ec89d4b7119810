/*
 * Sends the push broadcast to the app, runs the main looper so the receiver handles it, and reads
 * back the single notification that was posted. The tests check the notification's title, text,
 * channel and channel name. They then follow its saved tap intent into the splash screen as a
 * signed-in user, to see which screen opens and which group is stored. A push with no extras falls
 * back to the default text and to the main menu.
 */
package sollarex.com.lingmoim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.LocalStorage;

/**
 * A push, sent as the push service's broadcast, shows a notification whose tap starts
 * the app in the push's group.
 */
public class PushReceiverTest extends TestSupport {

    static Notification push(Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's own package; idling the main looper delivers it
        // before the notification manager is read.
        app.sendBroadcast(extras.setAction("pushy.me").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        // Exactly one notification must have been posted, and it is looked up by id 1.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void pushShowsANotificationWhoseTapOpensTheGroupsChat() throws Exception {
        Notification notification = push(new Intent().putExtra("message", "New voice message")
                .putExtra("groupId", "12").putExtra("groupName", "Band"));
        assertEquals("Talk2You", shadowOf(notification).getContentTitle());
        assertEquals("New voice message", shadowOf(notification).getContentText());
        assertEquals(AppConstants.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("Messages", manager.getNotificationChannel(notification.getChannelId()).getName());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(ChatActivity.class.getName(), nextScreen(SplashActivityTest.startWith(tapAsUser(tap))));
        // The groupId extra arrives as the string "12" and is stored as the number 12.
        assertEquals(12, storage().getGroup().getId());
        assertEquals("Band", storage().getGroup().getGroupName());
    }

    @Test
    public void pushWithoutMessageOrGroupShowsTheDefaultTextAndOpensTheMainMenu() throws Exception {
        Notification notification = push(new Intent());
        assertEquals("Got Voice", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), nextScreen(SplashActivityTest.startWith(tapAsUser(tap))));
    }

    /** Readies a signed-in user who needs no purchase, to tap the notification. */
    static Intent tapAsUser(Intent tap) {
        grantPermissions();
        LocalStorage storage = storage();
        // The device type, the unlocked flag and a username are set so that the splash screen can
        // go straight on to the next screen.
        storage.setDeviceType("executive");
        storage.setLocked(false);
        storage.setUsername("lou");
        return tap;
    }
}
