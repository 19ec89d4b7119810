/*
 * Checks where SplashActivity sends the user at start-up, under Robolectric with the billing and
 * push stubs. Each test first puts LocalStorage into a chosen state: purchase date, locked flag,
 * device type, username or group. It then starts the activity and reads the result from the latest
 * toast, the next started activity and storage afterwards. Permissions are granted before each
 * test and billing is set back to unpaid after it, so the tests can run in any order.
 */
package sollarex.com.lingmoim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.objects.GroupBO;

/**
 * The start: the purchase check, the push's group, the device token and the routing.
 */
public class SplashActivityTest extends TestSupport {

    @Before
    public void permissionsGranted() {
        grantPermissions();
    }

    @After
    public void unpaid() {
        // BillingClient keeps its paid flag in a static field, so without this reset a paid test
        // would make the purchase flow of every later test succeed.
        BillingClient.setPaid(false);
    }

    /**
     * Unlike TestSupport.start, which sends a plain launcher intent, this takes the caller's
     * intent, so push extras such as groupId reach the activity.
     */
    static SplashActivity startWith(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Formats the date with the app's own AppConstants.df, so the result can be compared with the
     * strings LocalStorage keeps; daysAgo(0) gives today's date.
     */
    static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return AppConstants.df.format(calendar.getTime());
    }

    @Test
    public void unpaidStartShowsThePurchaseMessageAndCloses() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        // The billing answer is posted to the main looper, so the activity only finishes after
        // waitFor has idled the looper.
        waitFor(splash::isFinishing);
        assertEquals("Billing unsuccessful. You need to purchase this subscription to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void grantingTheMicrophoneLaterGoesOnToThePurchaseCheck() throws Exception {
        // With the microphone denied, the activity asks for permissions with request code 0, which
        // the next line checks.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(0, shadowOf(splash).getLastRequestedPermission().requestCode);

        // The permission is granted in the shadow application as well as in the result below, so
        // any later check the activity makes of it also passes.
        grantPermissions();
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForToast("Billing unsuccessful. You need to purchase this subscription to continue");
    }

    @Test
    public void paidStartGetsADeviceTokenAndOpensUnlockWhileLocked() throws Exception {
        BillingClient.setPaid(true);
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(UnlockActivity.class.getName(), nextScreen(splash));
        assertEquals("Successfully purchased", ShadowToast.getTextOfLatestToast());
        LocalStorage storage = storage();
        assertFalse(storage.getDeviceToken().isEmpty());
        assertEquals(daysAgo(0), storage.getMonthlyPurchaseDate());
    }

    @Test
    public void stalePurchaseRunsTheCheckAgain() throws Exception {
        // Forty days back counts as stale here, while ten days back, in the next test, skips the
        // purchase check.
        storage().setMonthlyPurchaseDate(daysAgo(40));
        SplashActivity splash = start(SplashActivity.class);
        waitFor(splash::isFinishing);
        assertEquals("Billing unsuccessful. You need to purchase this subscription to continue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentPurchaseWithoutUserOpensRegistration() throws Exception {
        LocalStorage storage = storage();
        storage.setMonthlyPurchaseDate(daysAgo(10));
        // Unlocking the app here keeps the start from routing to UnlockActivity, as it does in the
        // paid test.
        storage.setLocked(false);
        assertEquals(RegistrationActivity.class.getName(), nextScreen(start(SplashActivity.class)));
    }

    @Test
    public void executiveUserWithAPushGroupOpensItsChat() throws Exception {
        LocalStorage storage = storage();
        storage.setDeviceType("executive");
        storage.setLocked(false);
        storage.setUsername("ann");
        // The group id arrives as the string "7", and storage is expected to hold it afterwards as
        // the number 7.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("groupId", "7").putExtra("groupName", "Team");
        assertEquals(ChatActivity.class.getName(), nextScreen(startWith(push)));
        assertEquals(7, storage.getGroup().getId());
        assertEquals("Team", storage.getGroup().getGroupName());
    }

    @Test
    public void launcherStartClearsTheGroupAndOpensTheMainMenu() throws Exception {
        LocalStorage storage = storage();
        storage.setDeviceType("executive");
        storage.setLocked(false);
        storage.setUsername("ann");
        // A launcher intent carries no group extras, so the group stored here is expected to be
        // cleared.
        storage.setGroup(new GroupBO(7, "Team", new ArrayList<>()));
        assertEquals(MainActivity.class.getName(), nextScreen(start(SplashActivity.class)));
        assertNull(storage.getGroup());
    }
}
