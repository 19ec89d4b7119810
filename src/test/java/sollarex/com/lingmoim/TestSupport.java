package sollarex.com.lingmoim;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.objects.AddUserRO;
import standin.backend.Backend;

/**
 * Runs each test class against a fresh stand-in backend, and drives screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    /** What the presenters report when the server answers with an error status and no reply. */
    static final String NO_VALID_RESPONSE = "Unable to get valid response from server.";

    static Backend backend;

    interface Steps {
        void run() throws Exception;
    }

    @BeforeClass
    public static void startBackend() {
        backend = new Backend(NetworkServiceComponent.API_PORT, NetworkServiceComponent.SOCKET_PORT);
        backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the steps while the API answers every call with the given HTTP status and no body, then
     * brings the stand-in backend back with its data.
     */
    static void whileApiAnswers(int status, Steps steps) throws Exception {
        backend.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(NetworkServiceComponent.API_PORT), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        try {
            steps.run();
        } finally {
            server.stop(0);
            backend.start();
        }
    }

    /** Grants the storage and microphone permissions, as a user who accepted them at the start. */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    static LocalStorage storage() {
        return new LocalStorage((IMApplication) RuntimeEnvironment.getApplication());
    }

    static APIService api() {
        return NetworkServiceComponent.getAPIService();
    }

    /** Registers a user (password "secret", e-mail name@example.com) and returns its token. */
    static String register(String username) throws Exception {
        return api().AddUser(new AddUserRO(username, "en-US", "", "", username + "@example.com", username, "secret", "", "lingmoim"))
                .execute().body().getData();
    }

    /** Registers a user and stores it as the app's signed-in user; returns its token. */
    static String signIn(String username) throws Exception {
        String token = register(username);
        LocalStorage storage = storage();
        storage.setUsername(username);
        storage.setToken(token);
        storage.setLocked(false);
        return token;
    }

    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity, new Intent(RuntimeEnvironment.getApplication(), activity)).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, for about ten seconds at most (counted in
     * sleeps: Robolectric's clock stands still).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
            done = condition.getAsBoolean();
        }
        assertTrue("timed out", done);
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Does the action and waits for the toast that it shows. */
    static void expectToast(String text, Steps action) throws Exception {
        ShadowToast.reset();
        action.run();
        waitForToast(text);
    }

    /** Waits for the activity to start another and returns that one's class name. */
    static String nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        return next[0].getComponent().getClassName();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
