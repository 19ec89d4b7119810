/*
 * Drives each account screen as a user would, typing into fields and clicking buttons, then checks
 * the toast shown, the screen started next and what local storage holds. Users are first created
 * on the backend through register or signIn. Refusals that come from the server are awaited with
 * waitForToast, because the calls finish asynchronously. Refusals made before any request are read
 * from the latest toast at once. Two tests stop the backend or make every API call answer with an
 * error status, to reach the failure branches.
 */
package sollarex.com.lingmoim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.objects.LoginRO;

/**
 * Unlock, register, log in, forgot password, main menu, language and
 * change password, each from its screen against the stand-in backend.
 */
public class AccountTest extends TestSupport {

    @Test
    public void unlockChecksTheCodeAndShowsTheRefusal() throws Exception {
        UnlockActivity unlock = start(UnlockActivity.class);
        // With the code field empty, the click is refused before any request, so the latest toast
        // can be read without waiting.
        click(unlock, R.id.btn_verify);
        assertEquals("Token shouldn't be empty", ShadowToast.getTextOfLatestToast());

        type(unlock, R.id.et_unlock_code, "ANY-COUPON");
        click(unlock, R.id.btn_verify);
        waitForToast("Error: Invalid coupon");
        // A refused code leaves the app locked and keeps the unlock screen open.
        assertTrue(storage().getLocked());
        assertFalse(unlock.isFinishing());
    }

    @Test
    public void registrationOpensTheMainMenuOrShowsTheRefusal() throws Exception {
        // The name is registered first, so the form's attempt to register it again collides.
        register("taken");
        RegistrationActivity registration = start(RegistrationActivity.class);
        type(registration, R.id.et_username, "taken");
        type(registration, R.id.et_password, "secret");
        click(registration, R.id.btn_done);
        waitForToast("Username already exists");

        // The same activity is reused, and the password typed before stays in its field, so only
        // the username and e-mail change.
        type(registration, R.id.et_username, "newcomer");
        type(registration, R.id.et_email, "newcomer@example.com");
        click(registration, R.id.btn_done);
        // A successful registration opens the main menu and stores the new username.
        assertEquals(MainActivity.class.getName(), nextScreen(registration));
        assertEquals("newcomer", storage().getUsername());
    }

    @Test
    public void registrationLinksToLogin() throws Exception {
        RegistrationActivity registration = start(RegistrationActivity.class);
        click(registration, R.id.iv_login);
        assertEquals(LoginActivity.class.getName(), nextScreen(registration));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswords() throws Exception {
        register("lena");
        LoginActivity login = start(LoginActivity.class);
        // The empty username is checked before the empty password, and both are refused without a
        // network call.
        click(login, R.id.btn_login);
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "lena");
        click(login, R.id.btn_login);
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitForToast("Invalid username or password");

        type(login, R.id.et_password, "secret");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        // After a good login, both the username and the password are kept in storage.
        assertEquals("lena", storage().getUsername());
        assertEquals("secret", storage().getPassword());
    }

    @Test
    public void aFailedCallIsShown() throws Exception {
        // Stopping the backend makes the login call fail at the connection; the finally block
        // starts it again whatever the outcome.
        backend.stop();
        try {
            LoginActivity login = start(LoginActivity.class);
            type(login, R.id.et_username, "lena");
            type(login, R.id.et_password, "secret");
            click(login, R.id.btn_login);
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
        } finally {
            backend.start();
        }
    }

    @Test
    public void anErrorStatusFromTheServerIsShown() throws Exception {
        signIn("rita");
        // Every screen is opened and filled in before the error window, so inside it each action
        // sends only its own request. The language list is awaited so that its rows exist to be
        // clicked later.
        LanguageSelectionActivity languages = start(LanguageSelectionActivity.class);
        ListView list = languages.findViewById(R.id.lv_languages);
        waitFor(() -> list.getAdapter() != null);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_username, "rita");
        type(login, R.id.et_password, "secret");
        RegistrationActivity registration = start(RegistrationActivity.class);
        type(registration, R.id.et_username, "rob");
        type(registration, R.id.et_password, "secret");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.et_email, "rita@example.com");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.et_oldPassword, "secret");
        type(change, R.id.et_newPassword, "better");

        // While every API call answers 500, login and registration show the bare message and the
        // other screens prefix it with "Error: ". Reopening the language list and picking a row
        // both reach that error branch.
        whileApiAnswers(500, () -> {
            expectToast(NO_VALID_RESPONSE, () -> click(login, R.id.btn_login));
            expectToast(NO_VALID_RESPONSE, () -> click(registration, R.id.btn_done));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> click(forgot, R.id.btn_send));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> click(change, R.id.btn_updatePassowrd));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> start(LanguageSelectionActivity.class));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> shadowOf(list).performItemClick(2));
        });
        // Neither the language screen nor the change-password screen closes on an error status.
        assertFalse(languages.isFinishing());
        assertFalse(change.isFinishing());
    }

    @Test
    public void forgotPasswordIsReachedFromLoginAndSendsToKnownAddresses() throws Exception {
        register("mia");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_forgot_password);
        assertEquals(ForgotPasswordActivity.class.getName(), nextScreen(login));

        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        // An unknown address keeps the screen open and shows the server's error; a known one
        // closes it after the confirmation toast.
        type(forgot, R.id.et_email, "nobody@example.com");
        click(forgot, R.id.btn_send);
        waitForToast("Error: No user with that e-mail");

        type(forgot, R.id.et_email, "mia@example.com");
        click(forgot, R.id.btn_send);
        waitForToast("Password sent to mia@example.com");
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void mainMenuFetchesTheTokenOpensEachScreenAndLogsOut() throws Exception {
        String token = register("omar");
        LocalStorage storage = storage();
        // Only the username is stored, so the main menu must fetch the token itself; the wait
        // compares the fetched token with the one registration returned.
        storage.setUsername("omar");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> token.equals(storage.getToken()));

        // The two arrays are paired by index: clicking each button must start the screen at the
        // same position.
        int[] buttons = {R.id.btn_chats, R.id.btn_contacts, R.id.btn_language, R.id.btn_change_password};
        Class<?>[] screens = {GroupActivity.class, ContactsActivity.class, LanguageSelectionActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), nextScreen(main));
        }

        // Logging out opens login and resets the username and token to empty strings, not null.
        click(main, R.id.btn_logout);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertEquals("", storage.getUsername());
        assertEquals("", storage.getToken());
    }

    @Test
    public void languageListLeavesOutTextOnlyOnesAndStoresThePick() throws Exception {
        signIn("pia");
        LanguageSelectionActivity languages = start(LanguageSelectionActivity.class);
        ListView list = languages.findViewById(R.id.lv_languages);
        waitFor(() -> list.getAdapter() != null);
        // Text-only languages are left out, so five remain; row 2 is the one clicked below and
        // must map to the fr-FR code.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("French", list.getAdapter().getItem(2));

        // Picking a row stores that language's code and closes the screen.
        shadowOf(list).performItemClick(2);
        waitFor(languages::isFinishing);
        assertEquals("fr-FR", storage().getLanguage());
    }

    @Test
    public void changePasswordChecksTheOldOneThenGoesToLogin() throws Exception {
        signIn("quinn");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        // A wrong old password keeps the screen open with the server's error; the right one leads
        // to login.
        type(change, R.id.et_oldPassword, "wrong");
        type(change, R.id.et_newPassword, "better");
        click(change, R.id.btn_updatePassowrd);
        waitForToast("Error: Old password is incorrect");

        type(change, R.id.et_oldPassword, "secret");
        click(change, R.id.btn_updatePassowrd);
        waitForToast("Password changed");
        assertEquals(LoginActivity.class.getName(), nextScreen(change));
        assertTrue(change.isFinishing());
        // A direct API login with the new password and an empty device token shows that the server
        // really changed it.
        assertTrue(api().Login(new LoginRO("quinn", "better", "", "lingmoim")).execute().body().getStatus());
    }
}
