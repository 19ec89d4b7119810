/*
 * Screen for creating a group from a name and a set of selected contacts. onCreate builds the
 * presenter and asks it for contacts, and the presenter answers through loadContacts, which gives
 * the list to a selection adapter. addContact and removeContact keep the contacts list of selected
 * ids up to date. Save checks the name and the selection before handing both to the presenter,
 * which finishes through onError, onSuccess or goBack.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import sollarex.com.lingmoim.adapters.ContactsSelectionAdapter;
import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.objects.ContactBO;
import sollarex.com.lingmoim.presenters.AddGroupPresenter;
import sollarex.com.lingmoim.presenters.IAddGroupPresenter;
import sollarex.com.lingmoim.views.IAddGroupView;

public class AddGroupActivity extends Activity implements IAddGroupView {

    private IAddGroupPresenter presenter;
    /**
     * Ids of the selected contacts. Duplicates are not prevented here, so adding id 5 twice keeps
     * two entries, and one removeContact(5) then drops only one of them.
     */
    private ArrayList<Integer> contacts;

    @BindView(R.id.lv_contacts)
    public ListView lvContacts;
    @BindView(R.id.et_group_name)
    public EditText etGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);

        // Created before the presenter and the contact request, so selection callbacks always find
        // a list to update.
        contacts = new ArrayList<>();
        presenter = new AddGroupPresenter(new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService(), this);
        presenter.requestContacts();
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
    public void loadContacts(ArrayList<ContactBO> contacts) {

        // A new adapter is built on every call and replaces the old one; ids already held in
        // contacts are not cleared.
        ContactsSelectionAdapter adapter = new ContactsSelectionAdapter(contacts,this,this);
        lvContacts.setAdapter(adapter);
    }

    @Override
    public void goBack() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addContact(int id) {
        contacts.add(id);
    }

    @Override
    public void removeContact(int id) {
        // remove the id value, not the element at that index
        contacts.remove(Integer.valueOf(id));
    }

    @OnClick(R.id.btn_save)
    public void Save_OnClicked()
    {
        // Trimmed so that a name of only spaces counts as empty: "  " becomes "" and is rejected
        // below.
        String groupName = etGroupName.getText().toString().trim();

        if(groupName.equals(""))
        {
            Toast.makeText(this,"Please enter group name.",Toast.LENGTH_SHORT).show();
            return;
        }

        // Together with the name check, this means the presenter is reached only with a non-empty
        // name and at least one selected id.
        if(contacts.size() == 0)
        {
            Toast.makeText(this,"Please select at least 1 contact.",Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.addGroup(groupName,contacts);
    }
}
