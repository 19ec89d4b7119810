/*
 * Registration screen. onCreate binds five input fields and builds a RegistrationPresenter with
 * this activity as its view. The done button hands the entered values to the presenter, which
 * answers through RegistrationSuccess or RegistrationFailed. Both the login link and the
 * presenter's moveToLogin switch to LoginActivity and close this screen.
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
import sollarex.com.lingmoim.presenters.IRegistrationPresenter;
import sollarex.com.lingmoim.presenters.RegistrationPresenter;
import sollarex.com.lingmoim.views.IRegistrationView;

/**
 * Registration screen; a registered user goes on to the main menu, and the login link opens the
 * login screen.
 */
public class RegistrationActivity extends Activity implements IRegistrationView {

    @BindView(R.id.et_username)
    EditText etUsername;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_fullname)
    EditText etFullName;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_phone)
    EditText etPhone;

    private IRegistrationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);

        presenter = new RegistrationPresenter(this, new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService());
    }

    @OnClick(R.id.btn_done)
    public void Done_OnClicked() {
        // The argument order is username, password, email, full name, phone, which differs from
        // the field order above; since all are strings, swapping two would still compile. Every
        // value except the password is trimmed.
        presenter.registerUser(etUsername.getText().toString().trim(), etPassword.getText().toString(),
                etEmail.getText().toString().trim(), etFullName.getText().toString().trim(), etPhone.getText().toString().trim());
    }

    @OnClick(R.id.iv_login)
    public void Login_OnClicked() {
        moveToLogin();
    }

    @Override
    public void RegistrationFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void RegistrationSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() drops the form from the back stack, so back from the main menu does not reopen
        // it.
        finish();
    }

    @Override
    public void moveToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
