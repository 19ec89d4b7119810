/*
 * Login screen. onCreate binds the username and password fields and builds a LoginPresenter with
 * this activity as its view. The login button hands the credentials to the presenter, which
 * reports through onLoginSuccess or onLoginFailure. The forgot-password button opens
 * ForgotPasswordActivity on top of this screen.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.presenters.ILoginPresenter;
import sollarex.com.lingmoim.presenters.LoginPresenter;
import sollarex.com.lingmoim.views.ILoginView;

/**
 * Login screen; a successful login opens the main menu.
 */
public class LoginActivity extends Activity implements ILoginView {

    @BindView(R.id.et_username)
    EditText etUsername;

    @BindView(R.id.et_password)
    EditText etPassword;

    private ILoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        presenter = new LoginPresenter(this, new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService());
    }

    @OnClick(R.id.btn_login)
    public void Login_OnClicked() {
        // The username is trimmed but the password is sent exactly as typed, so spaces in it
        // count.
        presenter.requestLogin(etUsername.getText().toString().trim(), etPassword.getText().toString());
    }

    @OnClick(R.id.btn_forgot_password)
    public void ForgotPassword_OnClicked() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    public void onLoginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the login screen from the back stack, so back from the main menu does
        // not return here.
        finish();
    }

    @Override
    public void onLoginFailure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
