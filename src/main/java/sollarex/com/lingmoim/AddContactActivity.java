/*
 * Screen that takes a contact name and hands it to a presenter, which reports the outcome through
 * the view callbacks. onCreate builds the API service, local storage and presenter once, and the
 * save button reads the field and calls addContact. The presenter then calls onError or onSuccess,
 * which show short toasts, and goBack, which finishes with RESULT_OK. ContactsActivity starts this
 * screen for a result and reloads its list when it returns.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.presenters.AddContactPresenter;
import sollarex.com.lingmoim.presenters.IAddContactPresenter;
import sollarex.com.lingmoim.views.IAddContactView;

public class AddContactActivity extends Activity implements IAddContactView {

    private IAddContactPresenter presenter;
    private APIService apiService;
    private IStorage storage;

    @BindView(R.id.et_contact_name)
    EditText etContactName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        // Binding must come after setContentView, because it looks up et_contact_name and btn_save
        // in the inflated layout; before it, etContactName is null.
        ButterKnife.bind(this);

        apiService = NetworkServiceComponent.getAPIService();
        storage = new LocalStorage(IMApplication.get(this));
        // The presenter receives this activity as its view, so it is created last, once storage
        // and apiService exist.
        presenter = new AddContactPresenter(this, storage, apiService);
    }

    @OnClick(R.id.btn_save)
    public void btnSave_OnClicked()
    {
        // The name is passed exactly as typed, with no trimming or empty check here, so any
        // validation is up to the presenter.
        String contactName = etContactName.getText().toString();
        presenter.addContact(contactName);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this,"Error: "+error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goBack() {
        setResult(RESULT_OK);
        finish();
    }
}
