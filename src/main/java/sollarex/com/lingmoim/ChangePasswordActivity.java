/*
 * Screen for changing the password: the button passes the old and new values to the presenter,
 * which answers through changePasswordSuccess or changePasswordFailed. On success a long toast is
 * shown. Three seconds later, on the main thread, the login screen opens and this screen finishes.
 * A failure only shows a short toast and leaves the screen open for another try.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.presenters.ChangePasswordPresenter;
import sollarex.com.lingmoim.views.IChangePasswordView;

public class ChangePasswordActivity extends Activity implements IChangePasswordView {

    @BindView(R.id.et_oldPassword)
    EditText etOldPassword;

    @BindView(R.id.et_newPassword)
    EditText etNewPassword;

    APIService apiService;
    LocalStorage storage;
    ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        apiService = NetworkServiceComponent.getAPIService();
        storage = new LocalStorage(IMApplication.get(this));
        presenter = new ChangePasswordPresenter(this,storage,apiService);
    }

    @OnClick(R.id.btn_updatePassowrd)
    public void btnUpdatePassword_OnClicked()
    {
        // Both values go to the presenter untrimmed and unchecked; an empty field is sent as an
        // empty string.
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();

        presenter.changePassword(oldPassword,newPassword);
    }

    @Override
    public void changePasswordSuccess(String message) {

        // Uses the application context, so the toast is not tied to this activity, which finishes
        // once the delay below ends.
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
        // The timer waits on a new thread, and observeOn moves the tick to the main thread, where
        // startActivity and finish must run.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    startActivity(new Intent(this,LoginActivity.class));
                    finish();
                });
    }

    @Override
    public void changePasswordFailed(String message) {
        Toast.makeText(this,"Error: "+message,Toast.LENGTH_SHORT).show();
    }
}
