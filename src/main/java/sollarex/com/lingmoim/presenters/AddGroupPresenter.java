/*
 * Drives the create-group screen. requestContacts loads the user's contacts so members can be
 * picked, and addGroup posts the chosen name and member ids. Both send the stored token and
 * complete asynchronously. Results reach the view through loadContacts, through onSuccess followed
 * by goBack, or through onError with a server message, a fixed message or exception text.
 */
package sollarex.com.lingmoim.presenters;

import java.util.ArrayList;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.AddGroupNO;
import sollarex.com.lingmoim.objects.AddGroupRO;
import sollarex.com.lingmoim.objects.ContactBO;
import sollarex.com.lingmoim.objects.ContactObjectNO;
import sollarex.com.lingmoim.objects.ContactsNO;
import sollarex.com.lingmoim.views.IAddGroupView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGroupPresenter implements IAddGroupPresenter {
    private IAddGroupView view;
    private IStorage storage;
    private APIService apiService;
    public AddGroupPresenter(IStorage storage, APIService apiService, IAddGroupView view)
    {
        this.storage = storage;
        this.apiService = apiService;
        this.view = view;
    }

    @Override
    public void addGroup(String name, ArrayList<Integer> members) {
        // The list is copied into an array for the AddGroupRO constructor, which turns each id
        // into a MemberRO. For example, [3, 7] becomes two members with ids 3 and 7.
        Integer[] memberIds = members.toArray(new Integer[0]);
        apiService.AddGroup(storage.getToken(),
                new AddGroupRO(name,memberIds)).enqueue(new Callback<AddGroupNO>() {
            @Override
            public void onResponse(Call<AddGroupNO> call, Response<AddGroupNO> response) {
                // instanceof is false for null, so an error HTTP status, where Retrofit leaves the
                // body null, falls through to the NO_VALID_RESPONSE branch.
                if(response.body() instanceof AddGroupNO)
                {
                    AddGroupNO r = response.body();
                    if(r.getStatus())
                    {
                        view.onSuccess(r.getMessage());
                        // goBack comes after onSuccess, so the message is shown before the screen
                        // closes.
                        view.goBack();
                    }
                    else
                    {
                        view.onError(r.getMessage());
                    }
                }
                else
                {
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                }
            }

            @Override
            public void onFailure(Call<AddGroupNO> call, Throwable t) {
                view.onError(t.getMessage());
            }
        });
    }

    @Override
    public void requestContacts() {
        // Only the token is sent, and the whole contact list comes back in a single reply.
        apiService.GetContacts(storage.getToken()).enqueue(new Callback<ContactsNO>() {
            @Override
            public void onResponse(Call<ContactsNO> call, Response<ContactsNO> response) {
                if(response.body() == null)
                {
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                }
                else if(response.body().getStatus())
                {
                    ArrayList<ContactBO> contacts = new ArrayList<ContactBO>();
                    // Each ContactObjectNO is reduced to its user id and username in server order.
                    // The full list is then passed to the view in one call, even when it is empty.
                    for(ContactObjectNO con:response.body().getData()) {
                        contacts.add(new ContactBO(con.getUserId(), con.getUsername()));
                    }
                    view.loadContacts(contacts);
                } else
                {
                    view.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ContactsNO> call, Throwable t) {
                // A network or conversion failure reports the exception text, which may be null.
                view.onError(t.getMessage());
            }
        });
    }
}
