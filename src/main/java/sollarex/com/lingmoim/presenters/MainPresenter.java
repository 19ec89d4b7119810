/*
 * Fetches an auth token for the stored username and clears the stored session on logout, showing
 * errors on an IMainView. The token is written into IStorage on success and emptied on a network
 * failure. Other presenters read it from storage for their requests.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.AuthTokenNO;
import sollarex.com.lingmoim.views.IMainView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter implements IMainPresenter {

    private IMainView view;
    private IStorage storage;
    private APIService apiService;

    public MainPresenter(IMainView view, IStorage storage, APIService apiService){
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void requestToken() {
        apiService.GetToken(storage.getUsername()).enqueue(new Callback<AuthTokenNO>() {
            @Override
            public void onResponse(Call<AuthTokenNO> call, Response<AuthTokenNO> response) {
                // instanceof is false for null, so this also acts as the check for a missing body.
                if(response.body() instanceof AuthTokenNO){
                    AuthTokenNO authTokenNO = response.body();
                    String authToken = authTokenNO.getData();
                    storage.setToken(authToken);
                } else {
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                }
            }

            @Override
            public void onFailure(Call<AuthTokenNO> call, Throwable t) {
                storage.setToken("");
                view.onError("Error: " + t.getMessage());
            }
        });
    }

    @Override
    public void requestLogout() {
        // An emptied username is what makes SplashPresenter send the user to registration on the
        // next start.
        storage.setUsername("");
        storage.setPassword("");
        storage.setToken("");
        view.gotoLogin();
    }
}
