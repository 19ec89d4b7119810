/*
 * Screen that takes an e-mail address and asks ForgotPasswordPresenter to send the password there.
 * onCreate binds the field, then builds the presenter with this activity as its view, a
 * LocalStorage and the shared API service. The send button passes the address to the presenter,
 * which reports back through onSuccess or onError.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.presenters.ForgotPasswordPresenter;
import sollarex.com.lingmoim.views.IForgotPasswordView;

/**
 * Asks the server to send the password to the given e-mail address.
 */
public class ForgotPasswordActivity extends Activity implements IForgotPasswordView {

    @BindView(R.id.et_email)
    EditText etEmail;

    private ForgotPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        presenter = new ForgotPasswordPresenter(this, new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService());
    }

    @OnClick(R.id.btn_send)
    public void Send_OnClicked() {
        // Leading and trailing whitespace is stripped before the address reaches the presenter.
        presenter.EmailPassword(etEmail.getText().toString().trim());
    }

    @Override
    public void onSuccess(String msg) {
        // The toast uses the application context because finish() follows at once, and the message
        // should outlast this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
    }
}
