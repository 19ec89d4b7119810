/*
 * Drives the contacts list, where contacts come back as groups. requestContacts calls GetGroups
 * with the "contacts" selector and converts each GroupObjectNO into a GroupBO. selectGroup saves
 * the chosen group before telling the view. removedContact deletes a contact by username and
 * reloads the list on success. Every request sends the stored token, finishes asynchronously and
 * reports problems through onError.
 */
package sollarex.com.lingmoim.presenters;

import java.util.ArrayList;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.AddContactNO;
import sollarex.com.lingmoim.objects.ChatGroupNO;
import sollarex.com.lingmoim.objects.GroupBO;
import sollarex.com.lingmoim.objects.GroupObjectNO;
import sollarex.com.lingmoim.views.IContactsView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactsPresenter implements IContactsPresenter {
    private IContactsView view;
    private IStorage storage;
    private APIService apiService;
    public ContactsPresenter(IContactsView view, IStorage storage, APIService apiService){
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void requestContacts() {
        // Uses the same endpoint as GroupPresenter and differs only by the "contacts" argument.
        apiService.GetGroups(storage.getToken(),"contacts").enqueue(new Callback<ChatGroupNO>() {
            @Override
            public void onResponse(Call<ChatGroupNO> call, Response<ChatGroupNO> response) {
                ChatGroupNO r = response.body();
                if(r == null){
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                }else if(r.getStatus()){
                    ArrayList<GroupBO> contacts = new ArrayList<>();
                    // Server order is kept, and an empty list still reaches loadContacts.
                    for(GroupObjectNO group:r.getData()){
                        contacts.add(new GroupBO(group));
                    }
                    view.loadContacts(contacts);
                }else{
                    view.onError(r.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChatGroupNO> call, Throwable t) {
                view.onError(t.getMessage());
            }
        });
    }

    @Override
    public void selectGroup(GroupBO group)
    {
        // The group is stored first, so it is already in storage when the view is notified.
        storage.setGroup(group);
        view.groupSelected(group);
    }

    @Override
    public void removedContact(String username) {
        // The delete reply is parsed as AddContactNO, and only its status and message are read.
        apiService.DeleteContact(storage.getToken(),username).enqueue(new Callback<AddContactNO>() {
            @Override
            public void onResponse(Call<AddContactNO> call, Response<AddContactNO> response) {
                if(response.body() == null){
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                }
                else if(response.body().getStatus()){
                    // On success the list is fetched again rather than edited locally. The view
                    // then gets a new loadContacts call, or an error from that second request.
                    requestContacts();
                }
                else
                {
                    view.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddContactNO> call, Throwable t) {
                view.onError(t.getMessage());
            }
        });
    }
}
