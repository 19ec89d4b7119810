/*
 * Takes an unlock code, checks that it is not blank, and passes it to UnlockPresenter for
 * verification with the API service. The presenter reports back through the IUnlockView methods:
 * ShowError shows a toast, and the two move methods open registration or the main menu and close
 * this screen.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.presenters.IUnlockPresenter;
import sollarex.com.lingmoim.presenters.UnlockPresenter;
import sollarex.com.lingmoim.views.IUnlockView;

public class UnlockActivity extends Activity implements IUnlockView {

    private static final String APP_LICENCE_KEY="YOUR_APP_LICENCE_KEY";
    private static final String APP_PRODUCT_ID="monthly";
    /**
     * Filled in by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.et_unlock_code)
    EditText etUnlock;

    private IUnlockPresenter presenter;
    private IStorage storage ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        ButterKnife.bind(this);
        // Pressing Done on the keyboard runs the same check as the verify button; other editor
        // actions are left to the default handling.
        etUnlock.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Verify_OnClicked();
                    handled = true;
                }
                return handled;
            }
        });
        storage=new LocalStorage(IMApplication.get(this));
        // The presenter gets its own LocalStorage object, separate from the storage field that
        // this activity reads.
        presenter= new UnlockPresenter(this,new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService());
    }

    @OnClick(R.id.btn_verify)
    public void Verify_OnClicked(){
        String code=etUnlock.getText().toString().trim();
        // The code is trimmed first, so input made only of spaces is treated as empty and never
        // reaches the presenter.
        if(code.equals("")){
            Toast.makeText(this,"Token shouldn't be empty",Toast.LENGTH_SHORT).show();
            return ;
        }
        presenter.verifyCoupon(code);
    }

    @Override
    public void ShowError(String err) {
        Toast.makeText(this,"Error: "+err,Toast.LENGTH_SHORT).show();
    }
private void showToast(String next){
    Toast.makeText(this,next,Toast.LENGTH_SHORT).show();
}
    @Override
    public void moveToRegistration() {
        String deviceType =storage.getDeviceType();
        showToast("Device type: " + deviceType);
        // Unlike SplashActivity, this check lowercases the device type first. Both branches open
        // registration, and non-executive devices only see an extra toast.
        if(deviceType.toLowerCase().equals("executive")==false){
            showToast("By passing monthly subscription on the first use");
            OpenRegistrationIntent();
        }
        else
        {
            OpenRegistrationIntent();

        }
    }
    private void OpenRegistrationIntent(){
        showToast("Moving to registration process");
        this.startActivity(new Intent(this,RegistrationActivity.class));
        this.finish();
    }
    @Override
    public void moveToMainMenu() {

        this.startActivity(new Intent(this,MainActivity.class));
        this.finish();

    }

}
