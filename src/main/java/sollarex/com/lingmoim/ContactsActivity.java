/*
 * Lists the user's groups and leads either to a chat or to the add-contact screen. onCreate builds
 * the presenter and asks it for contacts, and the presenter replies through loadContacts, which
 * creates the adapter once and later only replaces its items. A row tap goes to
 * presenter.selectGroup, and groupSelected opens ChatActivity with the group id. The add button
 * opens AddContactActivity for a result, and when that screen returns the list is requested again.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;

import sollarex.com.lingmoim.adapters.ContactsAdapter;
import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.objects.GroupBO;
import sollarex.com.lingmoim.presenters.ContactsPresenter;
import sollarex.com.lingmoim.presenters.IContactsPresenter;
import sollarex.com.lingmoim.views.IContactsView;

public class ContactsActivity extends Activity implements IContactsView {

    @BindView(R.id.lv_contacts)
    public ListView lvContacts;

    private IContactsPresenter presenter;
    private APIService apiService;
    private IStorage storage;
    private ContactsAdapter adapter;

    /**
     * Request code that lets onActivityResult recognise the return from the add-contact screen.
     */
    private static final int ACTIVITY_ADD_CONTACT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);

        apiService = NetworkServiceComponent.getAPIService();
        storage = new LocalStorage(IMApplication.get(this));

        presenter = new ContactsPresenter(this,storage,apiService);
        presenter.requestContacts();
    }

    @OnClick(R.id.btn_add)
    public void btnAdd_OnClicked()
    {
        gotoAddContacts();
    }

    @Override
    public void gotoAddContacts() {
        startActivityForResult(new Intent(this, AddContactActivity.class),ACTIVITY_ADD_CONTACT);
    }

    @Override
    public void loadContacts(ArrayList<GroupBO> groups) {
        // Later reloads, such as after adding a contact, reuse the existing adapter and only swap
        // its groups.
        if(adapter == null)
        {
            adapter = new ContactsAdapter(groups,this,this);
            lvContacts.setAdapter(adapter);
        }
        else
        {
            adapter.setItems(groups);
        }

    }

    @Override
    public void groupSelected(GroupBO group) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra(AppConstants.EXTRA_SELECTED_CONTACT_ID,group.getId());
        startActivity(intent);
    }

    @Override
    public void removeContact(String username) {
        // Removal of the given contact is left to the presenter.
        presenter.removedContact(username);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this,"Error: "+error,Toast.LENGTH_SHORT).show();
    }

    @OnItemClick(R.id.lv_contacts)
    public void Contacts_OnItemClicked(AdapterView<?> parent, int pos){
        // Relies on the adapter returning GroupBO objects for its rows; any other item type would
        // throw ClassCastException here.
        GroupBO group = (GroupBO) parent.getItemAtPosition(pos);
        presenter.selectGroup(group);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any result code, so leaving the add-contact screen with back also refreshes
        // the list.
        if(requestCode == ACTIVITY_ADD_CONTACT)
        {
            presenter.requestContacts();
        }
    }
}
