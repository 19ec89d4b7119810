/*
 * Sends a new user's details to the AddUser endpoint and tells an IRegistrationView whether it
 * worked. The request combines the form fields with the device token and coupon code held in
 * IStorage. Only the username is saved locally, and only when the server accepts the request.
 */
package sollarex.com.lingmoim.presenters;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.AddUserNO;
import sollarex.com.lingmoim.objects.AddUserRO;
import sollarex.com.lingmoim.views.IRegistrationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationPresenter implements IRegistrationPresenter {

    private IRegistrationView view;
    private IStorage storage;
    private APIService apiService;

    public RegistrationPresenter(IRegistrationView view, IStorage storage, APIService apiService){
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void registerUser(final String username, final String password, String email, String fullName, String phone) {
        // New accounts always start with the fixed language code en-US, which
        // LanguageSelectionPresenter can change later through UpdateUser.
        apiService.AddUser(
                new AddUserRO(
                        username,
                        "en-US",
                        this.storage.getDeviceToken(),
                        this.storage.getCouponCode(),
                        email,
                        fullName,
                        password,
                        phone,
                        AppConstants.APP_INFO
                )
        ).enqueue(new Callback<AddUserNO>() {
            @Override
            public void onResponse(Call<AddUserNO> call, Response<AddUserNO> response) {
                AddUserNO responseObject = response.body();
                if(responseObject == null){
                    view.RegistrationFailed(AppConstants.NO_VALID_RESPONSE);
                } else if(responseObject.getStatus()){
                    // Saving the username marks the device as registered, which SplashPresenter
                    // checks in order to skip the registration screen next time.
                    storage.setUsername(username);
                    view.RegistrationSuccess();
                } else {
                    view.RegistrationFailed(responseObject.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddUserNO> call, Throwable t) {
                // Network failures get an "Error: " prefix, while server-side refusals show the
                // server's message as it is.
                view.RegistrationFailed("Error: " + t.getMessage());
            }
        });
    }
}
