/*
 * Main menu shown after login or registration. onCreate builds a MainPresenter and asks it for the
 * auth token, and each menu button starts another screen on top of this one. Logout goes through
 * the presenter, whose gotoLogin callback opens the login screen and closes this one. Presenter
 * errors appear as toasts through onError.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.presenters.IMainPresenter;
import sollarex.com.lingmoim.presenters.MainPresenter;
import sollarex.com.lingmoim.views.IMainView;

/**
 * Main menu. Fetches the auth token on opening, and opens the chats, contacts, language and
 * change-password screens.
 */
public class MainActivity extends Activity implements IMainView {

    private IMainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // No fields are bound here, but bind still installs the click listeners for the annotated
        // methods below.
        ButterKnife.bind(this);

        presenter = new MainPresenter(this, new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService());
        presenter.requestToken();
    }

    /**
     * The navigation methods are both button handlers and IMainView callbacks, so the presenter
     * can trigger the same navigation the buttons do.
     */
    @OnClick(R.id.btn_chats)
    @Override
    public void gotoChats() {
        startActivity(new Intent(this, GroupActivity.class));
    }

    @OnClick(R.id.btn_contacts)
    @Override
    public void gotoContacts() {
        startActivity(new Intent(this, ContactsActivity.class));
    }

    @OnClick(R.id.btn_language)
    @Override
    public void gotoLanguageSelection() {
        startActivity(new Intent(this, LanguageSelectionActivity.class));
    }

    @OnClick(R.id.btn_change_password)
    @Override
    public void gotoChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.btn_logout)
    public void Logout_OnClicked() {
        presenter.requestLogout();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Closing this screen after starting login means back from login cannot reach the menu of
        // a logged-out user.
        finish();
    }
}
