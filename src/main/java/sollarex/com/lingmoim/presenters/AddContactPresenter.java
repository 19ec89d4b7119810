/*
 * Sends an add-contact request for a username and reports the result to the view. The request
 * carries the token read from storage at call time. The reply is handled asynchronously, so
 * addContact returns before any view method runs.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.AddContactNO;
import sollarex.com.lingmoim.objects.AddContactRO;
import sollarex.com.lingmoim.views.IAddContactView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddContactPresenter implements IAddContactPresenter {
    private IAddContactView view;
    private IStorage storage;
    private APIService apiService;
    public AddContactPresenter(IAddContactView view, IStorage storage, APIService apiService)
    {
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }
    @Override
    public void addContact(String username) {
        AddContactRO contact = new AddContactRO(username);
        // AddContactRO wraps only the username. The callback runs later, so the view must still be
        // able to take onSuccess, goBack or onError once the reply arrives.
        apiService.AddContact(storage.getToken(),contact).enqueue(new Callback<AddContactNO>() {
            @Override
            public void onResponse(Call<AddContactNO> call, Response<AddContactNO> response) {
                // On a true status the server message is shown and then the screen closes;
                // otherwise the message is shown as an error. An error HTTP status has no body.
                if(response.body() == null){
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                }
                else if(response.body().getStatus()){
                    view.onSuccess(response.body().getMessage());
                    view.goBack();
                }
                else
                {
                    view.onError(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddContactNO> call, Throwable t) {
                // A transport or parsing failure passes the exception text straight to the view,
                // and that text may be null.
                view.onError(t.getMessage());
            }
        });
    }
}
